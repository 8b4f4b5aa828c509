/*
 * Toggles HelpActivity's start button as pages are selected, treating index 4 as the final page.
 * If the banner adapter's page count changes, this index has to change with it. INVISIBLE keeps
 * the button's layout space reserved.
 */
package com.lormerio.shequ.init;

import android.support.v4.view.ViewPager;
import android.view.View;

class HelpPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final HelpActivity activity;

	HelpPageChangeListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int i) {
		// The start button is shown only on the last page
		if (i == 4)
			activity.startBtn.setVisibility(View.VISIBLE);
		else
			activity.startBtn.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
