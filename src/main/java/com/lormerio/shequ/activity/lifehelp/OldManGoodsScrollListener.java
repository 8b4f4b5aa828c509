/*
 * On every global layout pass, this passes the head scroll view's vertical offset to the detail
 * activity's onScrollY.
 */
package com.lormerio.shequ.activity.lifehelp;

import android.view.ViewTreeObserver;

class OldManGoodsScrollListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final LHOldManGoodsDetailActivity activity;
	
	OldManGoodsScrollListener(LHOldManGoodsDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onGlobalLayout()
	{
		activity.onScrollY(activity.headScrollView.getScrollY());
	}
}
