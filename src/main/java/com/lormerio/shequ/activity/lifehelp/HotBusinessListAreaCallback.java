/*
 * Applies an area pick to the hot business list: it updates district, street and the area label,
 * then reloads the list from page 1 as a refresh.
 */
package com.lormerio.shequ.activity.lifehelp;

import com.lormerio.shequ.ui.region.OnRegionSelectListener;
import com.lormerio.shequ.ui.region.RegionItem;

class HotBusinessListAreaCallback implements OnRegionSelectListener
{
	final HotBusinessListFragment activity;
	
	HotBusinessListAreaCallback(HotBusinessListFragment activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onRegionSelected(RegionItem item)
	{
		// The item selected by user
		activity.district = item.getSelectedName();
		activity.street = item.toString();
		
		if (activity.district == null)
		{
			activity.district = "";
			activity.street = "";
			
			activity.areaText.setText("上海市");
		}
		else if ("上海市".equals(activity.district))
		{
			activity.district = "";
			activity.street = "";
			
			activity.areaText.setText("上海市");
		}
		else if (activity.street.contains("所有街道"))
		{
			activity.areaText.setText(activity.district);
			activity.street = "";
		}
		else
		{
			// Unlike the apply forms, this label shows only the street, not district--street.
			activity.areaText.setText(activity.street);
		}
		
		// isRefresh makes onDataLoaded replace the list instead of appending to it. page is set to
		// 2 while page 1 is requested.
		activity.showLoading = true;
		activity.isRefresh = true;
		activity.page = 2;
		activity.requestPage(1);
	}
}
