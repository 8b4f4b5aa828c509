/*
 * Receives a region picked in the popup of a SearchWithLocationFragment and turns it into that
 * fragment's District and Street filters and area label. It then clears the keyword and reloads
 * from the first page. The fragment's package-visible fields are read and written here directly.
 */
package com.lormerio.shequ.activity.project.search;

import com.lormerio.shequ.ui.region.OnRegionSelectListener;
import com.lormerio.shequ.ui.region.RegionItem;

/**
 * 搜索时依据位置查找
 * 
 */
class SearchLocationListener implements OnRegionSelectListener {
	final SearchWithLocationFragment fragment;

	SearchLocationListener(SearchWithLocationFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onRegionSelected(RegionItem selectRegion) {

		this.fragment.district = selectRegion.getSelectedName();
		this.fragment.street = selectRegion.toString();
		// With no picked name, or with 上海市 below, both filters are emptied and the label shows
		// 上海市.
		if (this.fragment.district == null) {// 获取不到就使用默认的地址
			this.fragment.district = "";
			this.fragment.street = "";
			this.fragment.searchAreaText.setText("上海市");
		} else {
			// 根据大小更改显示范围
			if ("上海市".equals(this.fragment.district)) {
				this.fragment.district = "";
				this.fragment.street = "";
				this.fragment.searchAreaText.setText("上海市");
			} else {
				// A pick whose string contains 所有街道 filters by district only and shows it.
				// Otherwise the street is both sent and shown.
				if (this.fragment.street.contains("所有街道")) {
					this.fragment.searchAreaText.setText(this.fragment.district);
					this.fragment.street = "";
				} else {
					this.fragment.searchAreaText.setText(this.fragment.street);
				}
			}
		}

		// Any pick restarts the list from page 1, without the last search's keyword, and replaces
		// its contents.
		this.fragment.keyword = "";
		this.fragment.showLoading = true;
		this.fragment.isRefresh = true;
		this.fragment.page = 2;
		this.fragment.requestPage(1);
	}
}
