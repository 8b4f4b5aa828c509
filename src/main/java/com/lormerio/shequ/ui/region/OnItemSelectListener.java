/*
 * Callback for a tap on a list row, given the row view and its position.
 */
package com.lormerio.shequ.ui.region;

import android.view.View;

public interface OnItemSelectListener {
	void onItemSelected(View v,int position);
}
