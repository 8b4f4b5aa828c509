/*
 * Forwards list item clicks to the owning BaseListFragment's onItemSelected, passing only the
 * position and dropping the view and row id.
 */
package com.lormerio.shequ.base;

import android.view.View;
import android.widget.AdapterView;

class FragmentItemClickListener implements AdapterView.OnItemClickListener {

	final BaseListFragment fragment;

	FragmentItemClickListener(BaseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		fragment.onItemSelected(position);

	}

}
