// Stand-in for the Baidu search SDK's MKAddrInfo: a geocoding answer (type 0: address to point).
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKAddrInfo {
	public GeoPoint geoPt;
	public int type;
	public String strAddr;
}
