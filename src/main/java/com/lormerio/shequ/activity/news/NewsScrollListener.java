/*
 * Folds NewsDetailActiivty's path menu while the page scrolls down (y grows) and unfolds it while
 * scrolling up; unchanged y does nothing.
 */
package com.lormerio.shequ.activity.news;

import com.lormerio.shequ.ui.path.MyScrollListener;
import com.lormerio.shequ.ui.path.MyScrollView;

class NewsScrollListener implements MyScrollListener {
	final NewsDetailActiivty activity;

	NewsScrollListener(NewsDetailActiivty activity) {
		this.activity = activity;
	}	
	
	@Override
	public void onScrollChanged(MyScrollView scrollView, int x, int y,
			int oldx, int oldy) {
		if(y != oldy){
			if (y > oldy) {
				activity.pathView.collapseMenu();
			} else if (y < oldy) {
				activity.pathView.expandMenu();
			}			
		}
	}
}
