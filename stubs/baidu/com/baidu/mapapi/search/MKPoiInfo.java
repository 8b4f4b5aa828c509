// Stand-in for the Baidu search SDK's MKPoiInfo: a named place.
package com.baidu.mapapi.search;

public class MKPoiInfo {
	public String name;
}
