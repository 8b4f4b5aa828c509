// Part of the Baidu search SDK stand-in: what the driving, transit and walking results share.
package com.baidu.mapapi.search;

abstract class RouteResult<P extends MKRoutePlan> {
	private final MKPlanNode start = new MKPlanNode();
	private final MKRouteAddrResult addrResult = new MKRouteAddrResult();
	private final P plan;

	RouteResult(MKPlanNode from, MKRoute route, P plan) {
		start.name = from.name;
		start.pt = route.getStep(0).getPoint();
		this.plan = plan;
	}

	public MKPlanNode getStart() {
		return start;
	}

	public MKRouteAddrResult getAddrResult() {
		return addrResult;
	}

	/** A result holds plan 0 only. */
	public P getPlan(int index) {
		return plan;
	}
}
