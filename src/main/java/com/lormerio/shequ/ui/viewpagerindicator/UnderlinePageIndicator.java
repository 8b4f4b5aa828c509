/*
 * Draws a bar one page-slot wide that follows the ViewPager's scroll. The pager's position arrives
 * through the page-change callbacks, which store the page and offset, redraw, and then pass each
 * event to the listener set through setOnPageChangeListener. onDraw turns the stored position into
 * the bar's left edge. With fading on, the bar is drawn only while the scroll state is not idle.
 */
package com.lormerio.shequ.ui.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 页签下的滑条：宽为一页所占的 1/页数，跟着 ViewPager 的滑动移动。
 * ViewPager 只认一个翻页监听，本条占用它，再把翻页事件转给 setOnPageChangeListener 设的监听。
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	/**
	 * Together with positionOffset this gives the bar's place in pages. For example, 1 plus 0.5
	 * means halfway between pages 1 and 2.
	 */
	private int currentPage;
	private float positionOffset;
	/**
	 * Starts idle, so with fading on nothing is drawn until the first drag begins.
	 */
	private int scrollState = ViewPager.SCROLL_STATE_IDLE;
	private boolean fades = true;

	public UnderlinePageIndicator(Context context) {
		this(context, null);
	}

	public UnderlinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFF0099CC);
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		pager.setOnPageChangeListener(this);
		// Sets the start page; the offset keeps its last value until a scroll event arrives.
		currentPage = pager.getCurrentItem();
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * true：页面停稳后滑条隐去，滑动时才显示；false：一直显示。
	 */
	public void setFades(boolean fades) {
		this.fades = fades;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = viewPager == null ? 0 : viewPager.getAdapter().getCount();
		if (count == 0 || (fades && scrollState == ViewPager.SCROLL_STATE_IDLE)) {
			return;
		}
		// Splits the inner width evenly. At width 720 with no padding and 3 pages, each slot is
		// 240. At page 1 with offset 0.5, the bar spans 360 to 600.
		float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
		float left = getPaddingLeft() + pageWidth * (currentPage + positionOffset);
		canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		currentPage = position;
		this.positionOffset = positionOffset;
		invalidate();
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// While a drag or settle is running, onPageScrolled keeps reporting the position, so only
		// a change made while idle (such as a jump without animation) moves the bar here, snapping
		// it to the page.
		if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
			currentPage = position;
			positionOffset = 0;
			invalidate();
		}
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Redraws on each state change, so with fading on the bar appears when a drag starts and
		// disappears when it settles.
		scrollState = state;
		invalidate();
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
