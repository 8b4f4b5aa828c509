package com.lormerio.shequ.activity.project;

import android.view.View;

import com.lormerio.shequ.activity.project.search.ChildcareSearchFragment;
import com.lormerio.shequ.activity.project.search.DisabilityAidSearchFragment;
import com.lormerio.shequ.activity.project.search.OtherSearchFragment;
import com.lormerio.shequ.activity.project.search.PovertyAidSearchFragment;
import com.lormerio.shequ.activity.project.search.SearchWithLocationFragment;
import com.lormerio.shequ.base.BaseMainActivity;
import com.lormerio.shequ.model.category.TextValue;
import com.lormerio.yijushequ.R;

import java.util.ArrayList;

/**
 * 项目fragment
 * 进行fragment实例化
 *
 */
public class ProjectMainActivity extends BaseMainActivity implements View.OnClickListener {

	@Override
	protected void initFragments() {
		fragments = new ArrayList<>();
		titles = new ArrayList<>();

		// Each name in the string array becomes one TextValue entry, added in array order.
		String[] names = getResources().getStringArray(R.array.project_main_fragment_name);
		for (String name : names) {
			TextValue item = new TextValue(name);
			fragments.add(item);
		}

		// The five search fragments are added in this fixed order: location, poverty aid,
		// childcare, disability aid, other.
		SearchWithLocationFragment fragment_modelType1 = new SearchWithLocationFragment();
		PovertyAidSearchFragment fragment_modelType2 = new PovertyAidSearchFragment();
		ChildcareSearchFragment fragment_modelType3 = new ChildcareSearchFragment();
		DisabilityAidSearchFragment fragment_modelType4 = new DisabilityAidSearchFragment();
		OtherSearchFragment fragment_modelType5 = new OtherSearchFragment();
		
		titles.add(fragment_modelType1);
		titles.add(fragment_modelType2);
		titles.add(fragment_modelType3);
		titles.add(fragment_modelType4);
		titles.add(fragment_modelType5);
		// TabPagerAdapter取titles为标题、fragments为页面，交换上面两张表
		ArrayList pages = titles; titles = fragments; fragments = pages;
	}
	

}
