// Stand-in for the Baidu search SDK's MKPoiResult (the stand-in never sends one).
package com.baidu.mapapi.search;

public class MKPoiResult {
}
