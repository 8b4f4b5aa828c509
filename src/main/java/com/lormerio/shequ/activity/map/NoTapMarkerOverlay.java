/*
 * Draws markers whose taps are consumed but show nothing, because onTap returns true without
 * running the parent's bubble logic.
 */
package com.lormerio.shequ.activity.map;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.MapView;

class NoTapMarkerOverlay extends MarkerOverlay {
	final SonMapActivity activity;

	NoTapMarkerOverlay(SonMapActivity activity, Drawable marker, MapView mapView) {
		super(marker, mapView);
		this.activity = activity;
	}

	protected boolean onTap(int i) {
		return true;
	}
}
