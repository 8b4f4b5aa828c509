/*
 * Click listener for the service-error button of a BaseListFragment's state view: it requests the
 * fragment's current page value again, and other ids are ignored.
 */
package com.lormerio.shequ.base;

import android.view.View;

import com.lormerio.yijushequ.R;

class RetryClickListener implements View.OnClickListener {
	final BaseListFragment fragment;

	RetryClickListener(BaseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_service_error_button:
			fragment.requestPage(fragment.page);
			break;

		default:
			break;
		}

	}

}
