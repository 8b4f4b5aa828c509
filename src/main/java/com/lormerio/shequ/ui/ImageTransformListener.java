package com.lormerio.shequ.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lormerio.shequ.ui.lib.staggeredgrid.my.BitmapTransformer;

	/**
	 * Only the completion callback acts: it swaps in a transformed copy of the bitmap, so the view
	 * given to the loader must be an ImageView.
	 */
	class ImageTransformListener implements com.c.a.b.a.e {

		@Override
		public void a(String imageUri, View view) {
			
		}

		@Override
		public void a(String imageUri, View view,
				Bitmap loadedImage) {
			Bitmap bitmap=BitmapTransformer.transform(loadedImage, 0);
			((ImageView) view).setImageBitmap(bitmap);
		}

		@Override
		public void a(String imageUri, View view,
				com.c.a.b.a.b failReason) {
			
		}

		@Override
		public void b(String imageUri, View view) {
			
		}
		
		
		
	}
