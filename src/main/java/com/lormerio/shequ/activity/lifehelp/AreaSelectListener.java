/*
 * Takes a pick from the cascading region popup and writes it into the search fragment's district
 * and street filters. It sets the area label to match, clears the keyword, and reloads the first
 * page as a refresh.
 */
package com.lormerio.shequ.activity.lifehelp;

import com.lormerio.shequ.ui.region.OnRegionSelectListener;
import com.lormerio.shequ.ui.region.RegionItem;

class AreaSelectListener implements OnRegionSelectListener
{
	
    final PeopleFacilitySearchFragment fragment;

    AreaSelectListener(PeopleFacilitySearchFragment peoplefacilitysearchfragment)
    {
        fragment = peoplefacilitysearchfragment;
    }
	@Override
	public void onRegionSelected(RegionItem region) {
		
		fragment.district = region.getSelectedName();
		fragment.street = region.toString();
		// A null name and the city-level name "上海市" both clear district and street, so the query
		// covers the whole city.
		if (fragment.district == null) {
			fragment.district = "";
			fragment.street = "";
			fragment.areaText.setText("上海市");
		} else if ("上海市".equals(fragment.district)) {
			fragment.district = "";
			fragment.street = "";
			fragment.areaText.setText("上海市");
		}
		else {
			// A street entry containing "所有街道" stands for the whole district, so the label shows
			// the district and the street filter is emptied.
			if (fragment.street.contains("所有街道")) {
				fragment.areaText.setText(fragment.district);
				fragment.street = "";
			} else {
				fragment.areaText.setText(fragment.street);
			}
		}
		
		// The keyword is cleared, so an area pick never combines with an earlier keyword search.
		fragment.keyword = "";
		fragment.showLoading = true;
		fragment.isRefresh = true;
		fragment.page = 2;
		fragment.requestPage(1);
	}

}
