/*
 * Reports the view that was clicked together with the clicked item's data.
 */
package com.lormerio.shequ.ui.tagview;

/**
 * 点击标签时回调，tag是被点击标签的数据。
 */
public interface OnTagClickListener {

	void onTagClick(TagView tagView, TagItem tag);
}
