package com.lormerio.shequ.activity.map;

import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;

class GeneralErrorListener implements MKGeneralListener {
	final MapRotueActivity activity;

	GeneralErrorListener(MapRotueActivity activity) {
		this.activity = activity;
	}

	/**
	 * Error 2 shows a long "no network" toast. Toast duration 1 is LENGTH_LONG.
	 */
	public void onGetNetworkState(int iError) {
		if (iError == 2) {
			Toast.makeText(this.activity.getApplicationContext(), "无网络", 1)
					.show();
		}
	}

	/**
	 * Error 300 shows a toast saying Baidu map authorization failed.
	 */
	public void onGetPermissionState(int iError) {
		if (iError == 300)
			Toast.makeText(this.activity.getApplicationContext(), "百度地图授权失败", 1)
					.show();
	}
}
