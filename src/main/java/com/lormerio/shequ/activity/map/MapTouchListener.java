/*
 * Hides the route activity's shared popup when the map itself is clicked. Double and long clicks
 * do nothing.
 */
package com.lormerio.shequ.activity.map;

import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

class MapTouchListener implements MKMapTouchListener {
	final MapRotueActivity activity;

	MapTouchListener(MapRotueActivity activity) {
		this.activity = activity;
	}

	public void onMapClick(GeoPoint point) {
		// The null check skips hiding while the activity has no popup overlay yet.
		if (this.activity.popupOverlay != null) {
			this.activity.popupOverlay.hidePop();
		}
	}

	public void onMapDoubleClick(GeoPoint point) {
	}

	public void onMapLongClick(GeoPoint point) {
	}
}
