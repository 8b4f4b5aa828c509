// Stand-in for the Baidu map SDK's MapView: a plain view that holds its centre, zoom, overlays and popups and draws items as dots.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private MKMapTouchListener touchListener;
	GeoPoint center = new GeoPoint(31230000, 121470000);
	int zoom = 12;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setBackgroundColor(0xFFEAE6DC);
	}

	public MapController getController() {
		return controller;
	}

	/** The live list: overlays added here are drawn and tapped, the last one first. */
	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void refresh() {
		invalidate();
	}

	/** The stand-in draws no zoom controls. */
	public void setBuiltInZoomControls(boolean show) {
	}

	public void regMapTouchListner(MKMapTouchListener listener) {
		touchListener = listener;
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
		overlays.clear();
		removeAllViews();
		touchListener = null;
	}

	public void onSaveInstanceState(Bundle out) {
		out.putIntArray("baidu.mapview", new int[] { center.getLatitudeE6(), center.getLongitudeE6(), zoom });
	}

	public void onRestoreInstanceState(Bundle in) {
		int[] state = in.getIntArray("baidu.mapview");
		if (state != null) {
			center = new GeoPoint(state[0], state[1]);
			zoom = state[2];
		}
	}

	/** Pixels per micro-degree: at zoom 0, 256 pixels span 360 degrees. */
	private double scale() {
		return 256 * Math.pow(2, zoom) / 360e6;
	}

	float[] toPixels(GeoPoint p) {
		return new float[] { getWidth() / 2f + (float) ((p.getLongitudeE6() - center.getLongitudeE6()) * scale()),
				getHeight() / 2f - (float) ((p.getLatitudeE6() - center.getLatitudeE6()) * scale()) };
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this, paint);
		}
	}

	/** A tap goes to the overlays' items first, else to the touch listener as a map click. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Drags and pinches do nothing in this stub, unlike the SDK's MapView, which pans and
		// zooms with them.
		if (event.getAction() != MotionEvent.ACTION_UP) {
			return true;
		}
		for (int i = overlays.size() - 1; i >= 0; i--) {
			if (overlays.get(i).tap(this, event.getX(), event.getY())) {
				return true;
			}
		}
		if (touchListener != null) {
			touchListener.onMapClick(new GeoPoint(
					center.getLatitudeE6() - (int) ((event.getY() - getHeight() / 2f) / scale()),
					center.getLongitudeE6() + (int) ((event.getX() - getWidth() / 2f) / scale())));
		}
		return true;
	}
}
