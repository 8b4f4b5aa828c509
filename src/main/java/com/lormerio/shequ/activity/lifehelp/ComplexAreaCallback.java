/*
 * Applies a pick from the complex apply form's area popup: it stores district and street on the
 * activity, shows a label in areaText and prefills the address input with both joined.
 */
package com.lormerio.shequ.activity.lifehelp;

import com.lormerio.shequ.ui.region.OnRegionSelectListener;
import com.lormerio.shequ.ui.region.RegionItem;

class ComplexAreaCallback implements OnRegionSelectListener
{
	final LHHotBusinessApplyForComplexActivity activity;
	
	ComplexAreaCallback(LHHotBusinessApplyForComplexActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onRegionSelected(RegionItem item)
	{
		// The item selected by user
		activity.district = item.getSelectedName();
		activity.street = item.toString();
		
		// A null district or the city itself clears both fields, so the address input ends up
		// empty.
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
			// For example, district A with street B shows "A--B" and fills the address with "AB".
			activity.areaText.setText(activity.district + "--" + activity.street);
		}
		
		activity.addressInput.getEditText().setText(activity.district + activity.street);
	}
}
