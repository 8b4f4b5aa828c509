/*
 * Click listener for a BaseListFragment's state view: the error button opens the system network
 * settings using the fragment's context, and other ids are ignored.
 */
package com.lormerio.shequ.base;

import android.view.View;

import com.lormerio.shequ.util.NetworkUtils;
import com.lormerio.yijushequ.R;

class ErrorClickListener implements View.OnClickListener {

	final BaseListFragment fragment;

	ErrorClickListener(BaseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_error_button:
			NetworkUtils.openNetworkSettings(fragment.context);
			break;

		default:
			break;
		}

	}
}
