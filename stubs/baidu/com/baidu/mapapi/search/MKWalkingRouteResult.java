// Stand-in for the Baidu search SDK's MKWalkingRouteResult.
package com.baidu.mapapi.search;

public class MKWalkingRouteResult extends RouteResult<MKRoutePlan> {
	MKWalkingRouteResult(MKPlanNode start, MKRoute route) {
		super(start, route, new MKRoutePlan(route));
	}
}
