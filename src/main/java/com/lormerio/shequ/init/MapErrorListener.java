/*
 * Receives the map SDK's general callbacks for SplashActivity. It shows a long toast only for
 * network code 2 and permission code 300, ignoring every other code. The toasts use the
 * application context.
 */
package com.lormerio.shequ.init;

import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;

class MapErrorListener implements MKGeneralListener {
	final SplashActivity splashActivity;

	MapErrorListener(SplashActivity activity) {
		splashActivity = activity;
	}

	@Override
	public void onGetNetworkState(int iError) {
		if (iError == 2) {
			Toast.makeText(splashActivity.getApplicationContext(), "无网络",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onGetPermissionState(int iError) {
		if (iError == 300) {
			Toast.makeText(splashActivity.getApplicationContext(),
					"授权失败", Toast.LENGTH_LONG).show();
		}
	}
}
