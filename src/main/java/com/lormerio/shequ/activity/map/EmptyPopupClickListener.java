/*
 * Handles clicks on the "my location" bubble by doing nothing; it only keeps the listener that
 * built it.
 */
package com.lormerio.shequ.activity.map;

import com.baidu.mapapi.map.PopupClickListener;

class EmptyPopupClickListener implements PopupClickListener {
	final MyLocationListener listener;

	EmptyPopupClickListener(MyLocationListener listener) {
		this.listener = listener;
	}

	public void onClickedPopup(int index) {
	}
}
