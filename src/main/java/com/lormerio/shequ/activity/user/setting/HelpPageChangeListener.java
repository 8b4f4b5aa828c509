/*
 * Registered on the help ViewPager by SettingHelpActivity. Each of its three page-change callbacks
 * has an empty body, so selecting or scrolling pages does nothing here.
 */
package com.lormerio.shequ.activity.user.setting;

import android.support.v4.view.ViewPager;

class HelpPageChangeListener implements ViewPager.OnPageChangeListener {

	final SettingHelpActivity activity;

	HelpPageChangeListener(SettingHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int i) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}

}
