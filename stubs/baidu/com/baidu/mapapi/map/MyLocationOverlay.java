// Stand-in for the Baidu map SDK's MyLocationOverlay: draws the given location as a blue dot.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MyLocationOverlay extends Overlay {
	public enum LocationMode {
		NORMAL
	}

	private LocationData data;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	/** The stand-in draws a plain dot and never follows the location. */
	public void setMarker(Drawable marker) {
	}

	public void setLocationMode(LocationMode mode) {
	}

	@Override
	void draw(Canvas canvas, MapView view, Paint paint) {
		if (data != null) {
			float[] xy = view.toPixels(new GeoPoint((int) (data.latitude * 1e6), (int) (data.longitude * 1e6)));
			paint.setColor(0xFF1E88E5);
			canvas.drawCircle(xy[0], xy[1], 10, paint);
		}
	}
}
