package com.lormerio.shequ.activity.lifehelp;

import com.lormerio.shequ.ui.region.OnSingleSelectListener;

class ModelPickCallback implements OnSingleSelectListener {
	final PeopleFacilitySearchFragment owner;

	ModelPickCallback(PeopleFacilitySearchFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSingleSelected(String value) {
		// A new type filter resets the list: the popup closes, the label updates, old data and the
		// last search's keyword are cleared and loading restarts at page 1.
		owner.typeFilter = value;
		owner.keyword = "";
		owner.typePopup.dismiss();
		owner.typeText.setText(owner.typeFilter);
		owner.isRefresh = true;
		owner.showLoading = true;
		owner.page = 2;
		owner.requestPage(1);
	}

}
