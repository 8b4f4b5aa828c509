package com.lormerio.shequ.activity.lifehelp;

import com.lormerio.shequ.ui.region.OnSingleSelectListener;

class WaterfallTypeCallback implements  OnSingleSelectListener
{
	final HotBusinessWaterfallFragment activity;
	
	WaterfallTypeCallback(HotBusinessWaterfallFragment activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onSingleSelected(String itemValue)
	{
		activity.typeName = itemValue;
		activity.typePopup.dismiss();
		activity.typeText.setText(activity.typeName);
		
		// A new type restarts from page 1, without the last search's keyword, and replaces the grid
		// contents.
		activity.keyword = "";
		activity.pageNum = 1;
		activity.firstPage = true;
		activity.loadData();
	}
}
