package com.lormerio.shequ.ui.region;

import android.view.View;

class OptionItemClickListener implements View.OnClickListener {
	final OptionAdapter owner;
	
	OptionItemClickListener(OptionAdapter owner) {
		this.owner=owner;
	}
	
	@Override
	public void onClick(View v) {
		// in the parent view get selected item
		owner.selectedPosition = (Integer) v.getTag();
		// Updates the highlight before firing the listener, so handlers already see the new
		// selection.
		owner.setSelectedPosition(owner.selectedPosition);
		
		//then fire the interface
		if(null!=owner.onItemSelectListener){
			owner.onItemSelectListener.onItemSelected(v, owner.selectedPosition);
		}		
	}
}
