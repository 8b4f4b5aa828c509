/*
 * On every global layout pass, this passes the scroll view's current vertical offset to the
 * activity's onScrollY, so the activity sees the offset after each relayout.
 */
package com.lormerio.shequ.activity.lifehelp;

import android.view.ViewTreeObserver;

class ComplexScrollListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final LHHotBusinessApplyForComplexActivity activity;
	
	ComplexScrollListener(LHHotBusinessApplyForComplexActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onGlobalLayout()
	{
		activity.onScrollY(activity.scrollView.getScrollY());
	}
}
