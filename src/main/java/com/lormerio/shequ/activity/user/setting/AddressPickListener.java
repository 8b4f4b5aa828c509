/*
 * Copies a region pick from the picker into AccountDetailActivity's pickedDistrict and
 * pickedStreet fields and writes the matching label into its areaText view. A missing district or
 * the city itself clears both fields.
 */
package com.lormerio.shequ.activity.user.setting;

import com.lormerio.shequ.ui.region.OnRegionSelectListener;
import com.lormerio.shequ.ui.region.RegionItem;

/**
 * Turns a region pick into pickedDistrict and pickedStreet on the activity.
 */
class AddressPickListener implements OnRegionSelectListener {

	final AccountDetailActivity activity;

	AddressPickListener(AccountDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRegionSelected(RegionItem item) {
		activity.pickedDistrict = item.getSelectedName();
		// The street comes from item.toString(), so the 所有街道 test below works on that text. For
		// example, district A with that street shows only A, and pickedStreet becomes empty.
		activity.pickedStreet = item.toString();
		// 如果选中的区为null,那么清空选中的值并显示上海市
		if (activity.pickedDistrict == null) {
			activity.pickedDistrict = "";
			activity.pickedStreet = "";
			activity.areaText.setText("上海市");
		}
		// 如果选中的区是"上海市"也清空选中的值并显示"上海市"
		else if ("上海市".equals(activity.pickedDistrict)) {
			activity.pickedDistrict = "";
			activity.pickedStreet = "";
			activity.areaText.setText("上海市");
		} else {
			// 如果街道设定为"所有街道"，则表明没有选定特定的街道，取而代之的是设定选定的区。
			if (activity.pickedStreet.contains("所有街道")) {
				activity.areaText.setText(activity.pickedDistrict);
				activity.pickedStreet = "";
			} else {
				// District A with street B shows as A--B, and both fields keep their values.
				activity.areaText.setText(activity.pickedDistrict + "--"
						+ activity.pickedStreet);
			}
		}
	}
}
