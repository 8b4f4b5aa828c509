package com.lormerio.shequ.activity.lifehelp;

import com.lormerio.shequ.ui.path.MyScrollListener;
import com.lormerio.shequ.ui.path.MyScrollView;

class DetailScrollListener implements MyScrollListener
{
	final LHHotBusinessDetailActivity activity;
	
	DetailScrollListener(LHHotBusinessDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldX, int oldY)
	{
		// A growing y collapses the menu and a shrinking y expands it. An unchanged y does
		// nothing.
		if (y != oldY)
		{
			if (y > oldY)
			{
				activity.pathView.collapseMenu();
			}
			else if (y < oldY)
			{
				activity.pathView.expandMenu();
			}
		}
	}
}
