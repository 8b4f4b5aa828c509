/*
 * Renders a view that has never been attached to a window into a bitmap. It measures the view at
 * its natural size, lays it out at the origin, then draws it onto a canvas backed by a new bitmap
 * of exactly that size.
 */
package com.lormerio.shequ.activity.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.View.MeasureSpec;

/**
 * Turns the route step popup view into a Bitmap for PopupOverlay.showPopup.
 */
public class PopupViewFactory {

	public static Bitmap getBitmapFromView(View view) {
		// With an UNSPECIFIED spec the view reports whatever size it wants. If that size is zero
		// in either direction, createBitmap throws.
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		view.measure(unspecified, unspecified);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
