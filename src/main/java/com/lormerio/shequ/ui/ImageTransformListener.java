/*
 * Implements the image-loader callbacks so that a finished image is passed through
 * BitmapTransformer.transform with 0 and the result is set on the view; the start, fail and cancel
 * callbacks do nothing here.
 */
package com.lormerio.shequ.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lormerio.shequ.ui.lib.staggeredgrid.my.BitmapTransformer;

	class ImageTransformListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			
		}

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// The view must be an ImageView because the next line casts it; the transformed bitmap
			// replaces the loaded one on screen.
			Bitmap bitmap=BitmapTransformer.transform(loadedImage, 0);
			((ImageView) view).setImageBitmap(bitmap);
		}

		@Override
		public void onLoadingFailed(String imageUri, View view,
				com.nostra13.universalimageloader.core.assist.FailReason failReason) {
			
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			
		}
		
		
		
	}
