/*
 * Applies a choice from the ReserveActivity district popup. It writes the district and street
 * filters and the area label straight into the activity's fields, then reloads the list from page
 * 1 so the next request carries the new filters.
 */
package com.lormerio.shequ.activity.order;

import com.lormerio.shequ.ui.region.OnRegionSelectListener;
import com.lormerio.shequ.ui.region.RegionItem;

/**
 * 行政区地点列表
 **/
class AreaSelectListener implements OnRegionSelectListener {

    private final ReserveActivity activity;

    AreaSelectListener(ReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegionSelected(RegionItem item) {

        // The selected name becomes the district and the item text becomes the street. A null name
        // or the city "上海市" clears both filters. "所有街道" keeps the district and clears the street,
        // so district X sends District=X, Street="".
        activity.district=item.getSelectedName();
        activity.street=item.toString();
        if (activity.district==null) {
            activity.district="";
            activity.street="";
            activity.areaText.setText("上海市");
        }else if ("上海市".equals(activity.district)) {
            activity.district="";
            activity.street="";
            activity.areaText.setText("上海市");
        } else if ("所有街道".equals(activity.street)) {
            activity.street="";
            activity.areaText.setText(activity.district);
        } else {
            activity.areaText.setText(activity.street);
        }
        // 重新获取第一页数据
        activity.showLoading = true;
        activity.isFirstPage = true;
        // page is set to 2 while page 1 is requested; showLoading, isFirstPage and page are all
        // fields the activity inherits.
        activity.page = 2;
        activity.requestPage(1);
    }
}
