/*
 * Applies a service-type pick to the hot business list: it shows the name, maps it to typeId,
 * records the selected category in the global config and refreshes the list from page 1.
 */
package com.lormerio.shequ.activity.lifehelp;

import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.region.OnRegionSelectListener;
import com.lormerio.shequ.ui.region.RegionItem;
import com.lormerio.shequ.util.AppConfig;

class HotBusinessListTypeCallback implements OnRegionSelectListener
{
	final HotBusinessListFragment activity;
	
	HotBusinessListTypeCallback(HotBusinessListFragment activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onRegionSelected(RegionItem item)
	{
		// The item selected by user
		activity.typeName = item.toString();
		activity.typeText.setText(activity.typeName);
		activity.typeId = ActivityUtils.getTypeId(activity.typeName, activity.typeId);
		
		String tempServiceCategory = item.getSelectedName();
		// A null or empty category falls back to the fixed default category, so this assignment
		// never stores null or empty.
		AppConfig.serviceCategory = (tempServiceCategory == null) | ("".equals(tempServiceCategory)) ? "家政服务" : tempServiceCategory;
		
		// As in the area callback, isRefresh makes onDataLoaded replace the rows, and page 1 is
		// requested.
		activity.showLoading = true;
		activity.isRefresh = true;
		activity.page = 2;
		activity.requestPage(1);
	}
}
