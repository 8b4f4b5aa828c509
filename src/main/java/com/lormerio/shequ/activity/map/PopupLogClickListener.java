/*
 * Handles popup clicks for the route activity by writing a verbose "click" log entry only; the
 * tapped index is ignored.
 */
package com.lormerio.shequ.activity.map;

import android.util.Log;

import com.baidu.mapapi.map.PopupClickListener;

class PopupLogClickListener implements PopupClickListener {
	final MapRotueActivity activity;

	PopupLogClickListener(MapRotueActivity activity) {
		this.activity = activity;
	}

	public void onClickedPopup(int index) {
		Log.v("click", "clickapoapo");
	}
}
