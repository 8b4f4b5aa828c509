package com.lormerio.shequ.activity.qa;

import com.lormerio.shequ.ui.tagview.OnTagClickListener;
import com.lormerio.shequ.ui.tagview.TagItem;
import com.lormerio.shequ.ui.tagview.TagView;

/**
 * Performs the same request reset as a search, but with the tag text and without keyword
 * validation. The tag text stays the keyword for later pages.
 */
class ZhengWuTagListener implements OnTagClickListener {

	final QAZhengWuSearchActivity activity;

	ZhengWuTagListener(QAZhengWuSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTagClick(TagView tagView, TagItem tag) {

		this.activity.keyword = tag.getText();
		this.activity.keywordEdit.setText(this.activity.keyword);
		this.activity.showLoading = true;
		this.activity.firstPage = true;
		this.activity.pageNum = 2;

		this.activity.loadPage(1);
	}

}
