/*
 * Turns the image loader's byte progress into an angle out of 360 for the ProgressWheel.
 */
package com.lormerio.shequ.ui;

import android.view.View;

import com.lormerio.shequ.ui.lib.imageprogress.ProgressWheel;

	class ProgressUpdateListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener {

		private final ProgressWheel progress;//进度
		
		ProgressUpdateListener(ProgressWheel progress){
			this.progress=progress;
			
		}
		
		@Override
		public void onProgressUpdate(String imageUri, View view, int current,
				int total) {
			// Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives
			// 360*512/2048 = 90, whereas 512/2048*360 would give 0.
			progress.setProgress(360 * current / total);
		}

		
	}
