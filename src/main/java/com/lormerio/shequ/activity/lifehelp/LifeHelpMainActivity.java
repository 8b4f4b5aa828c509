/*
 * Fills the inherited titles and fragments lists: one title for each name in the string array,
 * then three fragments in a fixed order.
 */
package com.lormerio.shequ.activity.lifehelp;

import com.lormerio.shequ.base.BaseMainActivity;
import com.lormerio.shequ.model.category.TextValue;
import com.lormerio.yijushequ.R;

import java.util.ArrayList;

public class LifeHelpMainActivity extends BaseMainActivity {

    @Override
    protected void initFragments() {
        titles = new ArrayList<>();
        fragments=new ArrayList<>();
        String[] names = getResources().getStringArray(
                R.array.lifehelp_main_fragment_name);
        // Titles follow the array's order, so the two lists have the same length only if the array
        // holds exactly three names.
        for (String name : names) {
            TextValue item = new TextValue(name);
            titles.add(item);
        }
        PeopleFacilitySearchFragment peopleFacilitySearchFragment = new PeopleFacilitySearchFragment();
        HotBusinessListFragment hotBusinessListFragment = new HotBusinessListFragment();
        HotBusinessWaterfallFragment hotBusinessWaterfallFragment=new HotBusinessWaterfallFragment();
        fragments.add(peopleFacilitySearchFragment);
        fragments.add(hotBusinessListFragment);
        fragments.add(hotBusinessWaterfallFragment);
    }
}
