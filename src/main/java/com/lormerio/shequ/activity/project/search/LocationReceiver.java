/*
 * Broadcast receiver that refreshes a SearchWithLocationFragment's location line once positioning
 * succeeds, copying the global region name into its text view and showing its refresh icon.
 */
package com.lormerio.shequ.activity.project.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lormerio.shequ.util.AppConfig;
import com.lormerio.shequ.util.AppConstants;

/**
 * 定位信息
 * 
 */
class LocationReceiver extends BroadcastReceiver {

	final SearchWithLocationFragment fragment;

	LocationReceiver(SearchWithLocationFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action is ignored, and the fragment's filter admits only this one.
		if (intent.getAction().equals(AppConstants.ACTION_LOCATION_OK)) {
			this.fragment.locationText.setText(AppConfig.regionName);
			this.fragment.locationRefreshImage.setVisibility(View.VISIBLE);
		}
	}
}
