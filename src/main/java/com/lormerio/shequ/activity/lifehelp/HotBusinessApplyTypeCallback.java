/*
 * Applies a pick from the apply form's service-type popup: it stores the picked text as
 * serviceType, shows it and maps it to selectedTypeId.
 */
package com.lormerio.shequ.activity.lifehelp;

import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.region.OnRegionSelectListener;
import com.lormerio.shequ.ui.region.RegionItem;

class HotBusinessApplyTypeCallback implements OnRegionSelectListener
{
	final LHHotBusinessApplyForActivity activity;
	
	HotBusinessApplyTypeCallback(LHHotBusinessApplyForActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onRegionSelected(RegionItem item)
	{
		activity.serviceType = item.toString();
		activity.typeText.setText(activity.serviceType);
		// The previous selectedTypeId goes into getTypeId as well, so that call decides what an
		// unknown name yields.
		activity.selectedTypeId = ActivityUtils.getTypeId(activity.serviceType, activity.selectedTypeId);
	}
}
