/*
 * Handles a tap in the left list by refilling the right list with that item's children and storing
 * the tapped name in the shared selection.
 */
package com.lormerio.shequ.ui.region;

import android.view.View;

import java.util.Collection;

class FirstListClickListener implements OnItemSelectListener {
	final TwoPaneRegionView owner;
	
	FirstListClickListener( TwoPaneRegionView owner){
		this.owner=owner;
	}
	
	@Override
	public void onItemSelected(View view, int position) {
		// Clears and refills the same list object the second adapter holds, so
		// notifyDataSetChanged shows the new children without a new adapter.
		owner.secondItems.clear();
		owner.secondItems.addAll((Collection) owner.childrenByIndex
				.get(position));

		// item has been clicked and then update second adapter
		owner.secondAdapter.notifyDataSetChanged();
		String selectedName = ((RegionItem) owner.items.get(position)).getName();
		owner.selection.setSelectedName(selectedName);
	}

}
