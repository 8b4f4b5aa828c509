// Stand-in for the Baidu search SDK's MKSearch: geocodes Shanghai addresses by district, plans straight routes between them, answers on the main thread.
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MKSearch {
	/** Sent with a null result when an address names no known district. */
	static final int ERROR_NOT_FOUND = 100;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	/**
	 * The city argument is ignored in this stub; only Shanghai district names in the address are
	 * found.
	 */
	public int geocode(final String address, String city) {
		final GeoPoint point = DistrictTable.locate(address);
		post(new Runnable() {
			public void run() {
				if (point == null) {
					listener.onGetAddrResult(null, ERROR_NOT_FOUND);
					return;
				}
				MKAddrInfo info = new MKAddrInfo();
				info.type = 0;
				info.geoPt = point;
				info.strAddr = address;
				listener.onGetAddrResult(info, 0);
			}
		});
		return 0;
	}

	public int drivingSearch(String startCity, final MKPlanNode start, String endCity, MKPlanNode end) {
		final MKRoute route = route(start, end, null);
		post(new Runnable() {
			public void run() {
				listener.onGetDrivingRouteResult(route == null ? null : new MKDrivingRouteResult(start, route),
						route == null ? ERROR_NOT_FOUND : 0);
			}
		});
		return 0;
	}

	public int transitSearch(String city, final MKPlanNode start, MKPlanNode end) {
		final MKRoute route = route(start, end, "乘公交至中途站换乘");
		post(new Runnable() {
			public void run() {
				listener.onGetTransitRouteResult(route == null ? null : new MKTransitRouteResult(start, route),
						route == null ? ERROR_NOT_FOUND : 0);
			}
		});
		return 0;
	}

	public int walkingSearch(String startCity, final MKPlanNode start, String endCity, MKPlanNode end) {
		final MKRoute route = route(start, end, null);
		post(new Runnable() {
			public void run() {
				listener.onGetWalkingRouteResult(route == null ? null : new MKWalkingRouteResult(start, route),
						route == null ? ERROR_NOT_FOUND : 0);
			}
		});
		return 0;
	}

	/** Results still on their way are dropped. */
	public void destory() {
		listener = null;
	}

	private void post(final Runnable answer) {
		handler.post(new Runnable() {
			public void run() {
				if (listener != null) {
					answer.run();
				}
			}
		});
	}

	/** From the start straight to the end, through a stop halfway when via is given; null when an end is not found. */
	private static MKRoute route(MKPlanNode start, MKPlanNode end, String via) {
		GeoPoint a = start.pt != null ? start.pt : DistrictTable.locate(start.name);
		GeoPoint b = end.pt != null ? end.pt : DistrictTable.locate(end.name);
		if (a == null || b == null) {
			return null;
		}
		List<MKStep> steps = new ArrayList<MKStep>();
		steps.add(new MKStep(a, "从" + start.name + "出发"));
		if (via != null) {
			steps.add(new MKStep(new GeoPoint((a.getLatitudeE6() + b.getLatitudeE6()) / 2,
					(a.getLongitudeE6() + b.getLongitudeE6()) / 2), via));
		}
		steps.add(new MKStep(b, "到达" + end.name));
		return new MKRoute(steps);
	}
}
