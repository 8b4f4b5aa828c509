/*
 * Handles a tap in the right list by storing the child's name in the shared selection and passing
 * that selection to the view's listener.
 */
package com.lormerio.shequ.ui.region;

import android.util.Log;
import android.view.View;

class  	SecondListClickListener implements OnItemSelectListener {
	final TwoPaneRegionView owner;
	
	SecondListClickListener( TwoPaneRegionView owner){
		this.owner=owner;
	}
	
	@Override
	public void onItemSelected(View view, int position) {
		RegionItem item = (RegionItem) owner.secondItems.get(position);
		// The same RegionItem instance is passed each time, so a listener that keeps it sees later
		// changes.
		owner.selection.setName(item.toString());
		if ( null != owner.selectListener ){
			owner.selectListener.onRegionSelected(owner.selection);
		}
        Log.e(TwoPaneRegionView.TAG, item.toString());
    }
	
}
