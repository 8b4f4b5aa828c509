/*
 * Supplies the tabbed question-and-answer screen by filling the inherited fragments and titles
 * lists: one TextValue per entry of the qa_main_fragment_name string array, then two fragments,
 * MingZhengFragment followed by ZhengWuFragment.
 */
package com.lormerio.shequ.activity.qa;

import com.lormerio.shequ.base.BaseMainActivity;
import com.lormerio.shequ.model.category.TextValue;
import com.lormerio.yijushequ.R;

import java.util.ArrayList;

/**
 * 问答主页面
 */
public class QAMainActivity extends BaseMainActivity {

    /**
     * 为Fragment赋值
     */
    @Override
    protected void initFragments() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        String[] titleNames = getResources().getStringArray(R.array.qa_main_fragment_name);
        for (String titleName : titleNames) {
            titles.add(new TextValue(titleName));
        }
        fragments.add(new MingZhengFragment());
        fragments.add(new ZhengWuFragment());
    }

}
