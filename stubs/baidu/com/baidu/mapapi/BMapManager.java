// Stand-in for the Baidu map SDK's BMapManager: no key is checked, so init succeeds and reports nothing.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		return true;
	}
}
