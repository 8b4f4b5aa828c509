/*
 * Receives Baidu route search results for the route activity and draws the first route of the
 * first plan for driving, transit and walking searches; other result kinds are ignored. On result
 * code 4, it retries with the first start and end candidates from the address result, counts
 * retries on the activity, and gives up with a toast past a limit. A successful result replaces
 * every map overlay, zooms to the route, moves to its start, records searchType, sets stepIndex
 * and shows the previous and next buttons.
 */
package com.lormerio.shequ.activity.map;

import android.view.View;

import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.lormerio.shequ.ui.toast.ToastUtils;

import java.util.ArrayList;

class RouteSearchListener implements MKSearchListener {
	final MapRotueActivity activity;

	RouteSearchListener(MapRotueActivity activity) {
		this.activity = activity;
	}

	public void onGetAddrResult(MKAddrInfo result, int iError) {
	}

	public void onGetBusDetailResult(MKBusLineResult result, int iError) {
	}

	public void onGetDrivingRouteResult(MKDrivingRouteResult result, int iError) {
		// 4: start or end address is ambiguous, retry with the first candidates
		if (iError == 4) {
			// The counter goes 0, 1 and 2 through three retries, so the toast comes on the fourth
			// ambiguous driving result and the counter is reset to 0.
			if (this.activity.drivingRetries > 2) {
				ToastUtils.show(this.activity,
						"该路径终点位置有歧义(对应多个百度点),百度地图无法规划该路线,请纠错给我们");

				this.activity.drivingRetries = 0;
				return;
			}
			ArrayList<MKPoiInfo> start = result.getAddrResult().mStartPoiList;
			ArrayList<MKPoiInfo> end = result.getAddrResult().mEndPoiList;
			// Without candidate lists there is nothing to retry with, so the result is dropped
			// silently.
			if ((start == null) || (end == null)) {
				return;
			}

			// Only the first candidate of each list is used, by name alone, with the city fixed to
			// "上海" for both ends; if either list is empty, no retry is sent.
			if ((start.size() > 0) & (end.size() > 0)) {
				MKPlanNode startNode = new MKPlanNode();
				startNode.name = start.get(0).name;
				MKPlanNode endNode = new MKPlanNode();
				endNode.name = end.get(0).name;
				this.activity.search.drivingSearch("上海", startNode, "上海", endNode);
				this.activity.drivingRetries++;
			}
		}
		// A retried result still has code 4, so it stops here, and the new route arrives in a
		// later callback.
		if ((iError != 0) || (result == null)) {
			return;
		}
		// searchType records which search made the overlay: 0 for driving, against 1 for transit
		// and 2 for walking below.
		this.activity.searchType = 0;
		this.activity.routeOverlay = new RouteOverlay(this.activity,
				this.activity.mapView);

		this.activity.routeOverlay.setData(result.getPlan(0).getRoute(0));

		// Clearing before adding removes earlier routes and markers, so only this route is shown.
		this.activity.mapView.getOverlays().clear();
		this.activity.mapView.getOverlays().add(this.activity.routeOverlay);
		this.activity.mapView.refresh();

		this.activity.mapView.getController().zoomToSpan(
				this.activity.routeOverlay.getLatSpanE6(),
				this.activity.routeOverlay.getLonSpanE6());

		this.activity.mapView.getController().animateTo(
				result.getStart().pt);

		// The drawn route is also kept on the activity, next to stepIndex, for step navigation
		// with the buttons shown below.
		this.activity.route = result.getPlan(0)
				.getRoute(0);
		// -1 puts step navigation before the first step of the stored route.
		this.activity.stepIndex = -1;
		this.activity.prevButton.setVisibility(View.VISIBLE);
		this.activity.nextButton.setVisibility(View.VISIBLE);
	}

	public void onGetPoiDetailSearchResult(int type, int iError) {
	}

	public void onGetPoiResult(MKPoiResult result, int type, int iError) {
	}

	public void onGetShareUrlResult(MKShareUrlResult result, int type, int iError) {
	}

	public void onGetSuggestionResult(MKSuggestionResult result, int iError) {
	}

	public void onGetTransitRouteResult(MKTransitRouteResult result, int iError) {
		if (iError == 4) {
			// Transit allows two retries (counter 0 and 1), so the toast comes on the third
			// ambiguous result.
			if (this.activity.transitRetries > 1) {
				ToastUtils.show(this.activity,
						"该路径终点位置有歧义(对应多个百度点),百度地图无法规划该路线,请纠错给我们");

				this.activity.transitRetries = 0;
				return;
			}
			ArrayList<MKPoiInfo> start = result.getAddrResult().mStartPoiList;
			ArrayList<MKPoiInfo> end = result.getAddrResult().mEndPoiList;
			if ((start == null) || (end == null)) {
				return;
			}
			if ((start.size() > 0) & (end.size() > 0)) {
				MKPlanNode startNode = new MKPlanNode();
				startNode.name = start.get(0).name;
				MKPlanNode endNode = new MKPlanNode();
				endNode.name = end.get(0).name;
				// transitSearch takes a single city, used for both ends.
				this.activity.search.transitSearch("上海", startNode, endNode);
				this.activity.transitRetries++;
			}
		}
		if ((iError != 0) || (result == null)) {
			return;
		}
		this.activity.searchType = 1;
		this.activity.transitOverlay = new TransitOverlay(this.activity,
				this.activity.mapView);

		// Transit hands the whole plan to its own overlay and leaves activity.route unchanged.
		this.activity.transitOverlay.setData(result.getPlan(0));

		this.activity.mapView.getOverlays().clear();
		this.activity.mapView.getOverlays().add(this.activity.transitOverlay);
		this.activity.mapView.refresh();

		this.activity.mapView.getController().zoomToSpan(
				this.activity.transitOverlay.getLatSpanE6(),
				this.activity.transitOverlay.getLonSpanE6());

		this.activity.mapView.getController().animateTo(
				result.getStart().pt);

		// Unlike driving and walking, transit step navigation starts at index 0.
		this.activity.stepIndex = 0;
		this.activity.prevButton.setVisibility(View.VISIBLE);
		this.activity.nextButton.setVisibility(View.VISIBLE);
	}

	public void onGetWalkingRouteResult(MKWalkingRouteResult result,
			int iError) {
		if (iError == 4) {
			// Walking also allows two retries before the toast and reset.
			if (this.activity.walkingRetries > 1) {
				ToastUtils.show(this.activity,
						"该路径终点位置有歧义(对应多个百度点),百度地图无法规划该路线,请纠错给我们");

				this.activity.walkingRetries = 0;
				return;
			}
			ArrayList<MKPoiInfo> start = result.getAddrResult().mStartPoiList;
			ArrayList<MKPoiInfo> end = result.getAddrResult().mEndPoiList;
			if ((start == null) || (end == null)) {
				return;
			}
			if ((start.size() > 0) & (end.size() > 0)) {
				MKPlanNode startNode = new MKPlanNode();
				startNode.name = start.get(0).name;
				MKPlanNode endNode = new MKPlanNode();
				endNode.name = end.get(0).name;
				this.activity.search.walkingSearch("上海", startNode, "上海", endNode);
				this.activity.walkingRetries++;
			}
		}
		if ((iError != 0) || (result == null)) {
			return;
		}
		// Walking reuses routeOverlay and route as driving does, and only searchType 2 tells the
		// two apart.
		this.activity.searchType = 2;
		this.activity.routeOverlay = new RouteOverlay(this.activity,
				this.activity.mapView);

		this.activity.routeOverlay.setData(result.getPlan(0).getRoute(0));

		this.activity.mapView.getOverlays().clear();
		this.activity.mapView.getOverlays().add(this.activity.routeOverlay);
		this.activity.mapView.refresh();

		this.activity.mapView.getController().zoomToSpan(
				this.activity.routeOverlay.getLatSpanE6(),
				this.activity.routeOverlay.getLonSpanE6());

		this.activity.mapView.getController().animateTo(
				result.getStart().pt);

		this.activity.route = result.getPlan(0)
				.getRoute(0);
		this.activity.stepIndex = -1;
		this.activity.prevButton.setVisibility(View.VISIBLE);
		this.activity.nextButton.setVisibility(View.VISIBLE);
	}
}
