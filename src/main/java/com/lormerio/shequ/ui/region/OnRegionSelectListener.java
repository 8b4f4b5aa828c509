/*
 * Callback that receives the region chosen in the two-pane picker.
 */
package com.lormerio.shequ.ui.region;

public interface OnRegionSelectListener {
	void onRegionSelected(RegionItem regionItem);
}
