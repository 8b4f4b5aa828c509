/*
 * Applies one choice from the region popup to NoticeListFragment. It writes the district and
 * street filters and their two labels straight into the fragment's package-private fields, then
 * restarts the list at page 1.
 */
package com.lormerio.shequ.activity.news;

import com.lormerio.shequ.ui.region.OnRegionSelectListener;
import com.lormerio.shequ.ui.region.RegionItem;

class NoticeAreaSelectListener implements OnRegionSelectListener {
	final NoticeListFragment fragment;

	NoticeAreaSelectListener(NoticeListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRegionSelected(RegionItem item) {
		fragment.districtName = item.getSelectedName();	
		// The street filter is taken from the item's text form.
		fragment.streetName = item.toString();	
		
		// A null district resets to the whole city, meaning an empty filter with 上海市 as the label.
		if(fragment.districtName == null){
			fragment.districtName = "";
			fragment.areaText.setText("上海市");
		}else{
			fragment.areaText.setText(fragment.districtName);
		}
		
		// Choosing 上海市 itself also clears the district filter.
		if("上海市".equals(fragment.districtName)){
			fragment.districtName = "";
			fragment.areaText.setText("上海市");
		}

		// The "所有街道" entry is still shown on the label but sends an empty street filter.
		if(fragment.streetName.contains("所有街道")){
			fragment.districtText.setText(fragment.streetName);
			fragment.streetName = "";
		}else{
			fragment.districtText.setText(fragment.streetName);
		}
		// isRefresh has to be set before requestPage(1), so that onDataLoaded replaces the rows
		// and rebuilds the adapter instead of appending to the old filter's rows.
		fragment.showLoading = true;
		fragment.isRefresh = true;
		
		//从第一页重新加载，下一页为第二页
		fragment.page = 2;
		fragment.requestPage(1);
	}
}
