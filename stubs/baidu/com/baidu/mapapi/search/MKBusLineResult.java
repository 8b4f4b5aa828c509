// Stand-in for the Baidu search SDK's MKBusLineResult (the stand-in never sends one).
package com.baidu.mapapi.search;

public class MKBusLineResult {
}
