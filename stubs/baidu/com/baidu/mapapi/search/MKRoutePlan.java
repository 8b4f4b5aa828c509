// Stand-in for the Baidu search SDK's MKRoutePlan: a plan of one route.
package com.baidu.mapapi.search;

public class MKRoutePlan {
	private final MKRoute route;

	MKRoutePlan(MKRoute route) {
		this.route = route;
	}

	/** A plan holds route 0 only. */
	public MKRoute getRoute(int index) {
		return route;
	}
}
