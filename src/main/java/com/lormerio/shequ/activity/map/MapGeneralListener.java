/*
 * Reports map engine state to the user as long toasts. Network state 2 shows a no-network message
 * and permission state 300 shows an authorization failure; every other code is ignored.
 */
package com.lormerio.shequ.activity.map;

import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;

class MapGeneralListener implements MKGeneralListener {
	final BaseMapActivity activity;

	MapGeneralListener(BaseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetNetworkState(int error) {
		if(error == 2) {
			Toast.makeText(activity.getApplicationContext(), "无网络" , Toast.LENGTH_LONG ).show();
		}
	}

	@Override
	public void onGetPermissionState(int error) {
		if(error == 300) {
			//授权Key错误
			Toast.makeText(activity.getApplicationContext(), "百度地图授权失败" , Toast.LENGTH_LONG ).show();
		}
	}
	
}
