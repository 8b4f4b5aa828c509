// Stand-in for the Baidu map SDK's RouteOverlay: one item per step of a route, titled with the step's text.
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKRoute;

import java.util.ArrayList;

public class RouteOverlay extends ItemizedOverlay<OverlayItem> {
	public RouteOverlay(Activity activity, MapView mapView) {
		super(null, mapView);
	}

	public void setData(MKRoute route) {
		ArrayList<OverlayItem> steps = new ArrayList<OverlayItem>();
		for (int i = 0; i < route.getNumSteps(); i++) {
			steps.add(new OverlayItem(route.getStep(i).getPoint(), route.getStep(i).getContent(), null));
		}
		getAllItem().clear();
		addItem(steps);
	}
}
