/*
 * Records the tapped string as the popup's selectedItem and passes it to the popup's listener, if
 * one is set. The popup stays open.
 */
package com.lormerio.shequ.ui.region;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class SingleItemClickListener implements AdapterView.OnItemClickListener { 
	
	final SingleSelectPopup    popup;
	private final List items;

	SingleItemClickListener(SingleSelectPopup popup, List items) { 
		this.popup=popup;
		this.items=items;
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) 
	{ 
		// items must hold Strings and be the same list the adapter shows, so that positions line
		// up.
		popup.selectedItem = (String)items.get(position);
		if(null!=popup.listener)
			popup.listener.onSingleSelected(popup.selectedItem);
	}
}
