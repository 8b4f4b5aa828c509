/*
 * Shows one TagItem's text on padded blocks whose background colour is fixed from the item's
 * checked state when the view is built.
 */
package com.lormerio.shequ.ui.tagview;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * 显示一个标签文字的小块，选中的标签用蓝底。
 */
public class TagView extends TextView {

	private final TagItem tagItem;

	public TagView(Context context, TagItem tagItem) {
		super(context);
		this.tagItem = tagItem;
		int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
		// Horizontal padding is twice the vertical, e.g. 12px vertical and 24px horizontal at
		// density 2.
		setPadding(2 * padding, padding, 2 * padding, padding);
		setTextColor(Color.parseColor("#333333"));
		// The colour is read once, so a later change to isChecked shows only when setTags rebuilds
		// the views.
		setBackgroundColor(Color.parseColor(tagItem.isChecked() ? "#CCE5FF" : "#EEEEEE"));
		setText(tagItem.getText());
	}

	public TagItem getTagItem() {
		return tagItem;
	}
}
