// Stand-in for the Baidu search SDK's MKTransitRoutePlan: a route whose steps are the start, the stops and the end.
package com.baidu.mapapi.search;

public class MKTransitRoutePlan extends MKRoutePlan {
	MKTransitRoutePlan(MKRoute route) {
		super(route);
	}
}
