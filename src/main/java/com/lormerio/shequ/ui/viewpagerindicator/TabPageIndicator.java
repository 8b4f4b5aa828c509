/*
 * Builds one clickable TextView tab per ViewPager page inside a horizontal scroller and keeps the
 * highlight in step with the pager. A tap sets the pager's page. A page change arrives through
 * onPageSelected. Both paths end in selectTab, which recolours every tab and scrolls to centre the
 * chosen one.
 */
package com.lormerio.shequ.ui.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页签条：ViewPager 的每一页一个页签，文字取自适配器的 getPageTitle。点页签翻到那一页；
 * 选中的页签跟着当前页变色，并滚到可见处。
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener,
		View.OnClickListener {
	private static final int COLOR_NORMAL = 0xFF666666;
	private static final int COLOR_SELECTED = 0xFF0099CC;

	/**
	 * Holds only the tabs, in page order, so a child's index is its page index; onClick and
	 * selectTab rely on this.
	 */
	private final LinearLayout tabLayout;
	private ViewPager viewPager;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// 页签不满一屏时平分宽度
		setFillViewport(true);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 适配器须已设好：页签按它此刻的页数建立。
	 */
	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		// A ViewPager keeps one such listener, so this replaces whatever was set before, including
		// another indicator's.
		pager.setOnPageChangeListener(this);
		// Clears old tabs so calling this again rebuilds them for the adapter's current count.
		tabLayout.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			CharSequence title = adapter.getPageTitle(i);
			TextView tab = new TextView(getContext());
			// A page with no title gets an empty tab that can still be tapped.
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, padding, padding, padding);
			tab.setOnClickListener(this);
			tabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		// Highlights the pager's current page straight away, since no page-change event comes
		// until the page moves.
		selectTab(pager.getCurrentItem());
	}

	private void selectTab(int index) {
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			TextView tab = (TextView) tabLayout.getChildAt(i);
			tab.setSelected(i == index);
			tab.setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
		}
		// getChildAt gives null for an index with no tab, so the scroll is skipped and every tab
		// stays unselected.
		View selected = tabLayout.getChildAt(index);
		if (selected != null) {
			// Centres the tab. With view width 720 and a tab at left 800 that is 200 wide, it
			// scrolls to 540, putting the tab at 260 to 460 on screen.
			smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
		}
	}

	@Override
	public void onClick(View v) {
		int index = tabLayout.indexOfChild(v);
		// Setting the page also raises onPageSelected, so selectTab may run twice for one tap,
		// with the same index.
		viewPager.setCurrentItem(index);
		selectTab(index);
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
