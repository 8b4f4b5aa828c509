// Stand-in for the Baidu map SDK's Overlay: something MapView draws and offers taps to.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Overlay {
	void draw(Canvas canvas, MapView view, Paint paint) {
	}

	boolean tap(MapView view, float x, float y) {
		return false;
	}
}
