/*
 * Sends each click on the drive, transit and walk buttons to the activity's searchRoute, which
 * picks the route mode by the clicked view.
 */
package com.lormerio.shequ.activity.map;

import android.view.View;

class RouteButtonListener implements View.OnClickListener {
	
	final MapRotueActivity  activity;
	
	RouteButtonListener(MapRotueActivity mapRotueActivity) {
		this.activity = mapRotueActivity;
	}
	/**
	 * 搜索路线
	 */
	@Override
	public void onClick(View v){
		activity.searchRoute(v);
	}
}
