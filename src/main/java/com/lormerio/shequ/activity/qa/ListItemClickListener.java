/*
 * Forwards list item clicks to the activity's onItemSelected with the raw position, which counts
 * any header views, so subclasses must offset it.
 */
package com.lormerio.shequ.activity.qa;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {

	final BaseListActivity activity;

	ListItemClickListener(BaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		this.activity.onItemSelected(position);
	}
}
