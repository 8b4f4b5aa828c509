// Part of the Baidu search SDK stand-in: the centres of Shanghai's districts, for geocoding.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

final class DistrictTable {
	private static final String[] NAMES = { "黄浦区", "徐汇区", "长宁区", "静安区", "普陀区", "闸北区", "虹口区",
			"杨浦区", "闵行区", "宝山区", "嘉定区", "浦东", "金山区", "松江区", "青浦区", "奉贤区", "崇明县" };
	private static final int[][] CENTRES_E6 = { { 31231700, 121484600 }, { 31188500, 121436500 },
			{ 31220400, 121424300 }, { 31229400, 121448100 }, { 31249700, 121397200 }, { 31280600, 121459000 },
			{ 31264600, 121505100 }, { 31259600, 121526000 }, { 31112900, 121381700 }, { 31405400, 121489800 },
			{ 31374700, 121265400 }, { 31221500, 121544700 }, { 30741900, 121341900 }, { 31032200, 121227700 },
			{ 31150800, 121124200 }, { 30917800, 121474100 }, { 31623000, 121397400 } };

	private DistrictTable() {
	}

	/**
	 * The centre of the district the text names first, moved by up to 0.02 degrees by a hash of
	 * the text after the name, so that addresses differ and repeat; null when no district is named
	 * (浦东 stands for both 浦东区, as the app names it, and 浦东新区, as addresses do).
	 */
	static GeoPoint locate(String address) {
		int found = -1, at = Integer.MAX_VALUE;
		for (int i = 0; address != null && i < NAMES.length; i++) {
			int k = address.indexOf(NAMES[i]);
			if (k >= 0 && k < at) {
				found = i;
				at = k;
			}
		}
		if (found < 0) {
			return null;
		}
		int hash = address.substring(at + NAMES[found].length()).hashCode();
		return new GeoPoint(CENTRES_E6[found][0] + hash % 20000, CENTRES_E6[found][1] + hash / 20000 % 20000);
	}
}
