// Stand-in for the Baidu map SDK's MapController: moves and zooms its MapView.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setZoom(int zoom) {
		mapView.zoom = Math.max(3, Math.min(19, zoom));
		mapView.invalidate();
	}

	/** The stand-in draws no base-map labels, so there is nothing more to make clickable. */
	public void enableClick(boolean enable) {
	}

	public void setCenter(GeoPoint point) {
		mapView.center = point;
		mapView.invalidate();
	}

	/**
	 * The map jumps to the point at once in this stub, unlike the SDK, which animates the move.
	 */
	public void animateTo(GeoPoint point) {
		setCenter(point);
	}

	/** The largest zoom at which the larger span fits the view; a span of 0 gives the largest zoom. */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		int side = Math.min(mapView.getWidth(), mapView.getHeight());
		double pixelsPerE6AtZoom0 = 256 / 360e6;
		double fit = (side > 0 ? side : 256) / (pixelsPerE6AtZoom0 * Math.max(1, Math.max(latSpanE6, lonSpanE6)));
		setZoom((int) Math.floor(Math.log(fit) / Math.log(2)));
	}

	/** The stand-in's map is flat and has no compass. */
	public void setOverlooking(int angle) {
	}

	public void setCompassMargin(int x, int y) {
	}
}
