package com.lormerio.shequ.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.lormerio.shequ.ui.lib.imageprogress.ProgressWheel;
import com.lormerio.shequ.ui.photoview.PhotoViewController;

	/**
	 * Acts only on a completed load: hides the wheel with GONE so it frees its space, then calls
	 * notifyImageLoaded on attacher.
	 */
	class ProgressHideListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
		
		private final ProgressWheel progress;//进度
		private final PhotoViewController attacher;
		
		ProgressHideListener(ProgressWheel progress,PhotoViewController attacher){
			this.progress=progress;
			this.attacher=attacher;
			
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			progress.setVisibility(View.GONE);
			attacher.notifyImageLoaded();
		}

	}
