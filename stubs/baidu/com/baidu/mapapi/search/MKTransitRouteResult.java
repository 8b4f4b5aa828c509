// Stand-in for the Baidu search SDK's MKTransitRouteResult.
package com.baidu.mapapi.search;

public class MKTransitRouteResult extends RouteResult<MKTransitRoutePlan> {
	MKTransitRouteResult(MKPlanNode start, MKRoute route) {
		super(start, route, new MKTransitRoutePlan(route));
	}
}
