/*
 * Turns Baidu map engine state codes into long toasts on the route activity's application context.
 * Network code 2 and permission code 300 each show a message, and any other code is silent.
 */
package com.lormerio.shequ.activity.map;

import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;

class GeneralErrorListener implements MKGeneralListener {
	final MapRotueActivity activity;

	GeneralErrorListener(MapRotueActivity activity) {
		this.activity = activity;
	}

	/**
	 * Error 2 shows a long "no network" toast.
	 */
	public void onGetNetworkState(int iError) {
		if (iError == 2) {
			Toast.makeText(this.activity.getApplicationContext(), "无网络", Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * No toast is shown for any permission code other than 300.
	 */
	public void onGetPermissionState(int iError) {
		if (iError == 300)
			Toast.makeText(this.activity.getApplicationContext(), "百度地图授权失败", Toast.LENGTH_LONG)
					.show();
	}
}
