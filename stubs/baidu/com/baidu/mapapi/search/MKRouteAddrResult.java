// Stand-in for the Baidu search SDK's MKRouteAddrResult: candidates for ambiguous route ends (the stand-in finds none).
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKRouteAddrResult {
	public ArrayList<MKPoiInfo> mStartPoiList = new ArrayList<MKPoiInfo>();
	public ArrayList<MKPoiInfo> mEndPoiList = new ArrayList<MKPoiInfo>();
}
