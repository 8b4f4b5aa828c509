/*
 * Both touch callbacks return false, so the pager neither takes touches from its pages nor acts on
 * swipes itself; pages still get their touches, and only setCurrentItem changes the page.
 */
package com.lormerio.shequ.ui.customviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 主界面的页面容器：只随底部页签切换（setCurrentItem），不跟手指左右滑动；
 * MainActivity 不监听翻页，滑过去的页面会和页签图标、指示条对不上。
 */
public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
