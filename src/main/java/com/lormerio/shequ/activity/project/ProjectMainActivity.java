/*
 * Supplies BaseMainActivity with the tab titles and fragments for the project section. Titles come
 * from a string array, one TextValue per entry. Five search fragments are added in a fixed order,
 * starting with the location-based search. Both lists are created anew on each call, replacing
 * whatever the fields held before.
 */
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

		String[] names = getResources().getStringArray(R.array.project_main_fragment_name);
		for (String name : names) {
			titles.add(new TextValue(name));
		}

		// Fragments go into the list in this order, the same order the base activity receives
		// them.
		fragments.add(new SearchWithLocationFragment());
		fragments.add(new PovertyAidSearchFragment());
		fragments.add(new ChildcareSearchFragment());
		fragments.add(new DisabilityAidSearchFragment());
		fragments.add(new OtherSearchFragment());
	}
	

}
