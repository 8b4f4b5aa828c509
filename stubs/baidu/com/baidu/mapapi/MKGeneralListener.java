// Stand-in for the Baidu map SDK's MKGeneralListener (network and key errors; the stand-in raises none).
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
