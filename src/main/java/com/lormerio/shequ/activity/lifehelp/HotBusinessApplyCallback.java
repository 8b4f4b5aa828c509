package com.lormerio.shequ.activity.lifehelp;

import com.lormerio.shequ.base.ResultCallback;
import com.lormerio.shequ.model.ApiResponse;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.util.ActivityNavigator;

class HotBusinessApplyCallback implements ResultCallback<ApiResponse> {
	final LHHotBusinessApplyForActivity activity;

	HotBusinessApplyCallback(LHHotBusinessApplyForActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only a successful response shows the toast and closes the screen. On failure nothing happens
	 * here, and success is not consulted.
	 */
	@Override
	public void onResult(ApiResponse response, boolean success) {
		if (response.isSuccess()) {
			ToastUtils.show(activity.context,
					"申请工单成功,请耐心等待900100联系");
			activity.finish();
			ActivityNavigator.applyCloseTransition(activity);
		}
	}
}
