/*
 * Lays out one TagView per item in rows that wrap, and sets its own height to fit them. onMeasure
 * and onLayout both call placeChildren with the same width: the first call measures the children
 * and adds up the rows, and the second places each child at the same breaks. A click on any tag
 * comes back through onClick to the registered listener.
 */
package com.lormerio.shequ.ui.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 标签从左到右排列，一行放不下时换行；高度按行数自己计算（放在ListView的头部里）。
 */
public class TagListView extends ViewGroup implements View.OnClickListener {

	private OnTagClickListener listener;
	/**
	 * Gap used both between tags in a row and between rows. It is 8dp truncated to whole pixels,
	 * e.g. 12px at density 1.5.
	 */
	private int spacing;

	public TagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
	}

	/** 每个标签一个TagView，替换原有的标签 */
	public void setTags(List<? extends TagItem> tags) {
		// Drops the old TagViews, so every call rebuilds the whole set from the list.
		removeAllViews();
		for (TagItem tag : tags) {
			TagView tagView = new TagView(getContext(), tag);
			tagView.setOnClickListener(this);
			addView(tagView);
		}
	}

	public void setOnTagClickListener(OnTagClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			// Only setTags adds children and gives them this listener, so the clicked view is
			// always a TagView.
			TagView tagView = (TagView) v;
			listener.onTagClick(tagView, tagView.getTagItem());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = placeChildren(width, false);
		// placeChildren starts at the top padding but stops at the last row's bottom, so the
		// bottom padding is added here.
		setMeasuredDimension(width, height + getPaddingBottom());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		placeChildren(r - l, true);
	}

	/** 按行排列子视图，返回最后一行的底边；layout为true时同时摆放子视图 */
	private int placeChildren(int width, boolean layout) {
		int right = width - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (!layout) {
				// A child may be at most the inner width and any height, so a long tag is capped
				// at one row's width.
				child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, right - getPaddingLeft()), MeasureSpec.AT_MOST),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// A tag wraps only when its row already holds a tag. With inner width 300 and spacing
			// 12, tags 100 wide sit at x 0 and 112; the third would end at 324, so it moves to the
			// next row. A tag wider than the row still gets a row to itself.
			if (x > getPaddingLeft() && x + w > right) {
				x = getPaddingLeft();
				y += lineHeight + spacing;
				lineHeight = 0;
			}
			if (layout) {
				child.layout(x, y, x + w, y + h);
			}
			x += w + spacing;
			lineHeight = Math.max(lineHeight, h);
		}
		// No trailing spacing is added below the last row. With no children the result is just the
		// top padding.
		return y + lineHeight;
	}
}
