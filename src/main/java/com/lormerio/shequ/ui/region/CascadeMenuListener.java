/*
 * Passes a region chosen in the two-pane view on to the popup's own listener, then closes the
 * popup.
 */
package com.lormerio.shequ.ui.region;

class CascadeMenuListener implements OnRegionSelectListener {
	final CascadingRegionPopup popup;
	
	CascadeMenuListener(CascadingRegionPopup popup){
		this.popup=popup;
	}
	
	@Override
	public void onRegionSelected(RegionItem selection) {
		// Without a listener the popup stays open.
		if ( null != popup.selectListener ) {
			popup.selectListener.onRegionSelected(selection);
			popup.dismiss();
		}
	}

}
