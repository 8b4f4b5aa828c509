/*
 * Callback that receives the text of the row picked in a single list.
 */
package com.lormerio.shequ.ui.region;

public interface OnSingleSelectListener {
	void onSingleSelected(String selectedItem);
}
