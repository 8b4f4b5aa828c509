/*
 * Applies a pick from the complex apply form's service-type popup: it stores the picked text as
 * type, shows it and maps it to a numeric typeId.
 */
package com.lormerio.shequ.activity.lifehelp;

import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.region.OnRegionSelectListener;
import com.lormerio.shequ.ui.region.RegionItem;

class ComplexTypeCallback implements OnRegionSelectListener
{
	final LHHotBusinessApplyForComplexActivity activity;
	
	ComplexTypeCallback(LHHotBusinessApplyForComplexActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onRegionSelected(RegionItem item)
	{
		activity.type = item.toString();
		activity.typeText.setText(activity.type);
		// getTypeId also receives the current typeId, so what happens for a name it does not know
		// is decided there.
		activity.typeId = ActivityUtils.getTypeId(activity.type, activity.typeId);
	}
}
