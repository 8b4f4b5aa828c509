/*
 * Collapses the government-affairs detail activity's path menu when its scroll view moves down (y
 * grows) and expands it when scrolling back up; an unchanged y does nothing.
 */
package com.lormerio.shequ.activity.qa;

import com.lormerio.shequ.ui.path.MyScrollListener;
import com.lormerio.shequ.ui.path.MyScrollView;

class ZhengWuDetailScrollListener implements MyScrollListener {

	final QAZhengWuDetailActivity activity;

	ZhengWuDetailScrollListener(QAZhengWuDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollChanged(MyScrollView scrollView, int x, int y,
			int oldx, int oldy) {
		if (y != oldy) {
			if (y > oldy) {
				activity.pathView.collapseMenu();
			} else if (y < oldy) {
				activity.pathView.expandMenu();
			}
		}
	}
}
