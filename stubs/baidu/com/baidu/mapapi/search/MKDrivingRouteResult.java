// Stand-in for the Baidu search SDK's MKDrivingRouteResult.
package com.baidu.mapapi.search;

public class MKDrivingRouteResult extends RouteResult<MKRoutePlan> {
	MKDrivingRouteResult(MKPlanNode start, MKRoute route) {
		super(start, route, new MKRoutePlan(route));
	}
}
