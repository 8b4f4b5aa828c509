// Stand-in for the Baidu map SDK's PopupOverlay: shows one popup view (or bitmap) as a child of its MapView.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay {
	private final MapView mapView;
	private final PopupClickListener listener;
	private View shown;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.mapView = mapView;
		this.listener = listener;
	}

	public void showPopup(Bitmap bitmap, GeoPoint point, int yOffset) {
		ImageView image = new ImageView(mapView.getContext());
		image.setImageBitmap(bitmap);
		showPopup(image, point, yOffset);
	}

	/** The popup stands centred above the point, yOffset pixels higher; a click on it reports index 0. */
	public void showPopup(View view, GeoPoint point, int yOffset) {
		hidePop();
		if (listener != null) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					listener.onClickedPopup(0);
				}
			});
		}
		view.measure(0, 0);
		float[] xy = mapView.toPixels(point);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = (int) xy[0] - view.getMeasuredWidth() / 2;
		params.topMargin = (int) xy[1] - view.getMeasuredHeight() - yOffset;
		mapView.addView(view, params);
		shown = view;
	}

	public void hidePop() {
		if (shown != null) {
			mapView.removeView(shown);
			shown = null;
		}
	}
}
