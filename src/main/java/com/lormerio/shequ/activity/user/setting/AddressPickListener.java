package com.lormerio.shequ.activity.user.setting;

import com.lormerio.shequ.ui.region.OnRegionSelectListener;
import com.lormerio.shequ.ui.region.RegionItem;

/**
 * Turns a region pick into pendingValue (street) and pendingField (business area) on the activity.
 */
class AddressPickListener implements OnRegionSelectListener {

	final AccountDetailActivity activity;

	/// Constructeur

	AddressPickListener(AccountDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRegionSelected(RegionItem item) {
		activity.pendingValue = item.getSelectedName();
		activity.pendingField = item.toString();
		// 如果选中的街道为null,那么清空选中的值并显示上海市
		if (activity.pendingValue == null) {
			activity.pendingValue = "";
			activity.pendingField = "";
			activity.areaText.setText("上海市");
		}
		// 如果选中的街道是"上海市"也清空选中的值并显示"上海市"
		else if ("上海市".equals(activity.pendingValue)) {
			activity.pendingValue = "";
			activity.pendingField = "";
			activity.areaText.setText("上海市");
		} else {
			// 如果商圈设定为"所有街道"，则表明没有选定特定的商圈，取而代之的是设定选定的街道。
			if (activity.pendingField.contains("所有街道")) {
				activity.areaText.setText(activity.pendingValue);
				activity.pendingField = "";
			} else {
				activity.areaText.setText(activity.pendingValue + "--"
						+ activity.pendingField);
			}
		}
	}
}
