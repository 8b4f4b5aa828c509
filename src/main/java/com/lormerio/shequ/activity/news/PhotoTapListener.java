/*
 * Closes the ImageViewActivity with its exit animation on any tap on the photo, whatever the tap
 * coordinates.
 */
package com.lormerio.shequ.activity.news;

import android.view.View;

import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
	final ImageViewActivity activity;

	PhotoTapListener(ImageViewActivity activity) {
		this.activity = activity;
	}

	//图片点击监听
	@Override
	public void onPhotoTap(View view, float x, float y) {
		ViewUtils.finishWithAnimation(activity);
	}	
}
