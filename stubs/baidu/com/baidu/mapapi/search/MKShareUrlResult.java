// Stand-in for the Baidu search SDK's MKShareUrlResult (the stand-in never sends one).
package com.baidu.mapapi.search;

public class MKShareUrlResult {
}
