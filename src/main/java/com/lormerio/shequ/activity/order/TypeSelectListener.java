/*
 * Applies a choice from the type popup. It shows the chosen text, maps it to a type id and reloads
 * the ReserveActivity list from page 1 with the new filter.
 */
package com.lormerio.shequ.activity.order;

import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.region.OnRegionSelectListener;
import com.lormerio.shequ.ui.region.RegionItem;

/**
 * 类型列表
 **/
class TypeSelectListener implements OnRegionSelectListener {

    private final ReserveActivity activity;

    TypeSelectListener(ReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegionSelected(RegionItem item) {
        String type=item.toString();
        activity.typeText.setText(type);
        // getTypeId receives the current id as its second argument alongside the label text.
        activity.typeId=ActivityUtils.getTypeId(type, activity.typeId);

        activity.showLoading = true;
        activity.isFirstPage = true;
        activity.page = 2;
        activity.requestPage(1);
    }

}
