package com.lormerio.shequ.activity.news;

import com.lormerio.shequ.base.BaseMainActivity;
import com.lormerio.shequ.model.category.TextValue;
import com.lormerio.yijushequ.R;

import java.util.ArrayList;

/**
 * 资讯Tab页
 */
public class NewsMainActivity extends BaseMainActivity {

	//初始化Fragment
	@Override
	protected void initFragments() {
		// titles and fragments are paired by index. The first entry of news_main_fragment_name
		// labels NewsListFragment and the second labels NoticeListFragment, so adding a title
		// needs a matching fragment.
		titles = new ArrayList<>();
		fragments = new ArrayList<>();
		//读取String列表
		String[] titleList = getResources().getStringArray(R.array.news_main_fragment_name);

		//遍历列表
		for (String title : titleList) {
			TextValue item = new TextValue(title);
			titles.add(item);
		}

		//实例化Fragment列表
		fragments.add(new NewsListFragment());
		fragments.add(new NoticeListFragment());
	}
}
