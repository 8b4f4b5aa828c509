/*
 * Passes every click it receives, with the clicked view, to the route activity's nodeClick.
 */
package com.lormerio.shequ.activity.map;

import android.view.View;

class NodeClickListener implements View.OnClickListener {
	final MapRotueActivity activity;

	NodeClickListener(MapRotueActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.nodeClick(v);
	}
}
