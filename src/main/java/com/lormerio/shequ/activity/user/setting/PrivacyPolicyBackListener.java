/*
 * Closes PrivacyPolicyActivity on a back click and plays the right-side slide animations.
 */
package com.lormerio.shequ.activity.user.setting;

import android.view.View;

import com.lormerio.yijushequ.R;

/**
 * 定义返回按钮监听。
 */
class PrivacyPolicyBackListener implements View.OnClickListener {

	final PrivacyPolicyActivity activity;

	PrivacyPolicyBackListener(PrivacyPolicyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
		// Called after finish() so the given animations replace the default transition.
		activity.overridePendingTransition(R.anim.old_in_right,R.anim.new_out_right);
	}
}
