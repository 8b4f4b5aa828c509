// Stand-in for the Baidu location SDK's LocationClient: a device that reports one fix per start, set by system properties.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private boolean pending;

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
	}

	/**
	 * Posts a fix to the main thread unless one is already on its way. It reaches the listeners
	 * still registered while the client still runs; the address comes with addrType "all" only.
	 */
	public void requestLocation() {
		if (!started || pending) {
			return;
		}
		pending = true;
		handler.post(new Runnable() {
			public void run() {
				pending = false;
				boolean all = "all".equals(option.addrType);
				BDLocation fix = new BDLocation(
						Double.parseDouble(System.getProperty("baidu.location.latitude", "31.19")),
						Double.parseDouble(System.getProperty("baidu.location.longitude", "121.44")),
						all ? System.getProperty("baidu.location.city", "上海市") : null,
						all ? System.getProperty("baidu.location.address", "上海市徐汇区天平路街道") : null);
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					if (started && listeners.contains(listener)) {
						listener.onReceiveLocation(fix);
					}
				}
			}
		});
	}
}
