/*
 * Forwards item clicks on a BaseListActivity's list to its onItemSelected with the clicked
 * position; the view and id arguments are not used.
 */
package com.lormerio.shequ.base;

import android.view.View;
import android.widget.AdapterView;

/**
 * 
 * @ClassName: ItemClickListener 
 * @Description: 列表单击监听类
 *
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final BaseListActivity activity;
	ItemClickListener(BaseListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		activity.onItemSelected(position);

	}

}
