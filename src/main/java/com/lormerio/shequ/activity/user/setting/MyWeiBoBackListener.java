/*
 * Closes MyWeiBoActivity on a back click with the right-side slide animations.
 */
package com.lormerio.shequ.activity.user.setting;

import android.view.View;

import com.lormerio.yijushequ.R;

/**
 * 定义返回按钮监听。
 */
class MyWeiBoBackListener implements View.OnClickListener {
	final MyWeiBoActivity activity;

	MyWeiBoBackListener(MyWeiBoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.finish();
		// Placed after finish() so these animations override the default exit transition.
		activity.overridePendingTransition(R.anim.old_in_right,R.anim.new_out_right);
	}

}
