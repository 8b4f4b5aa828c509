/*
 * Closes the given ImageViewActivity with the shared exit animation when its back bar is clicked;
 * clicks from any other view id are ignored.
 */
package com.lormerio.shequ.activity.news;

import android.view.View;

import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.yijushequ.R;

class BackClickListener implements View.OnClickListener {
	final ImageViewActivity activity;

	BackClickListener(ImageViewActivity activity) {
		this.activity = activity;
	}
	
	//按钮点击返回监听
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_linearlayout_alluse:
			ViewUtils.finishWithAnimation(activity);
			break;
		default:
			break;
		}	
	}
}
