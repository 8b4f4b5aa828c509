/*
 * Closes MyWebActivity when its back control is clicked and plays the right-side slide animations.
 */
package com.lormerio.shequ.activity.user.setting;

import android.view.View;

import com.lormerio.yijushequ.R;

class MyWebBackListener implements View.OnClickListener {

	final MyWebActivity activity;

	MyWebBackListener(MyWebActivity activity) {
		this.activity = activity;
	}

	/**
	 * 返回按钮点击后的监听
	 */
	@Override
	public void onClick(View view) {
		activity.finish();
		// Called right after finish() so these animations replace the default exit transition.
		activity.overridePendingTransition(R.anim.old_in_right,
				R.anim.new_out_right);
	}
}
