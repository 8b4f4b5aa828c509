/*
 * Shows nine tappable entries from qa_zhengwu_fragment and opens the policy search for the one
 * tapped, passing a key string and 1 as the last argument. createView inflates into rootView and
 * then binds the entries, which is the order the lookups need; setupViews and initData do nothing.
 * The keys are the strings QAZhengWuSearchActivity.applyPolicyType compares, in the same order, so
 * they map to TypeId 1 through 9.
 */
package com.lormerio.shequ.activity.qa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lormerio.shequ.base.BaseFragment;
import com.lormerio.shequ.util.ActivityNavigator;
import com.lormerio.yijushequ.R;

public class ZhengWuFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Set by createView; bindLayouts searches it, so it must be inflated first.
     */
    private View rootView;

    /**
     * The entry views are kept only in locals, because once each has this fragment as its click
     * listener nothing else here needs them. A missing id would return null and throw at
     * setOnClickListener.
     */
    private void bindLayouts() {
        LinearLayout weijiweiLayout = (LinearLayout) rootView.findViewById(R.id.qa_zhengwu_weijiwei);
        LinearLayout rensheLayout = (LinearLayout) rootView.findViewById(R.id.qa_zhengwu_rensheju);
        LinearLayout gonganLayout = (LinearLayout) rootView.findViewById(R.id.qa_zhengwu_gonganju);
        LinearLayout minzhengLayout = (LinearLayout) rootView.findViewById(R.id.qa_zhengwu_minzhengju);
        LinearLayout fangguanLayout = (LinearLayout) rootView.findViewById(R.id.qa_zhengwu_fangguanju);
        LinearLayout liangshiLayout = (LinearLayout) rootView.findViewById(R.id.qa_zhengwu_liangshiju);
        LinearLayout zonggonghuiLayout = (LinearLayout) rootView.findViewById(R.id.qa_zhengwu_zonggonghui);
        LinearLayout chanlianLayout = (LinearLayout) rootView.findViewById(R.id.qa_zhengwu_chanlian);
        LinearLayout qitaLayout = (LinearLayout) rootView.findViewById(R.id.qa_zhengwu_qita);

        weijiweiLayout.setOnClickListener(this);
        rensheLayout.setOnClickListener(this);
        gonganLayout.setOnClickListener(this);
        minzhengLayout.setOnClickListener(this);
        fangguanLayout.setOnClickListener(this);
        liangshiLayout.setOnClickListener(this);
        zonggonghuiLayout.setOnClickListener(this);
        chanlianLayout.setOnClickListener(this);
        qitaLayout.setOnClickListener(this);
    }

    /**
     * Binding happens before the view is returned, so every entry is clickable as soon as it is
     * shown.
     */
    @Override
    protected View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.qa_zhengwu_fragment, null);

        bindLayouts();

        return rootView;
    }

    /**
     * Empty, because all view setup happens in createView.
     */
    @Override
    protected void setupViews() {
        
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Dispatches by view id, and ids not listed do nothing. Each key matches one branch of
     * QAZhengWuSearchActivity.applyPolicyType: qa_zhengwu_minzhengju gives TypeId 4 and the title
     * 民政局, while a key matching no branch there leaves TypeId 1 with an empty type name.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.qa_zhengwu_weijiwei:
                ActivityNavigator.openPolicySearch(this.context,
                                                   "qa_zhengwu_weijiwei",
                                                   1);
                break;
            case R.id.qa_zhengwu_rensheju:
                ActivityNavigator.openPolicySearch(this.context,
                                                   "qa_zhengwu_rensheju",
                                                   1);
                break;
            case R.id.qa_zhengwu_gonganju:
                ActivityNavigator.openPolicySearch(this.context,
                                                   "qa_zhengwu_gonganju",
                                                   1);
                break;
            case R.id.qa_zhengwu_minzhengju:
                ActivityNavigator.openPolicySearch(this.context,
                                                   "qa_zhengwu_minzhengju",
                                                   1);
                break;
            case R.id.qa_zhengwu_fangguanju:
                ActivityNavigator.openPolicySearch(this.context,
                                                   "qa_zhengwu_fangguanju",
                                                   1);
                break;
            case R.id.qa_zhengwu_liangshiju:
                ActivityNavigator.openPolicySearch(this.context,
                                                   "qa_zhengwu_liangshiju",
                                                   1);
                break;
            case R.id.qa_zhengwu_zonggonghui:
                ActivityNavigator.openPolicySearch(this.context,
                                                   "qa_zhengwu_zonggonghui",
                                                   1);
                break;
            case R.id.qa_zhengwu_chanlian:
                ActivityNavigator.openPolicySearch(this.context,
                                                   "qa_zhengwu_chanlian",
                                                   1);
                break;
            case R.id.qa_zhengwu_qita:
                // qa_zhengwu_qita is the last branch in applyPolicyType and maps to TypeId 9 and
                // the CIVIC_SERVICE_ITEMS tags.
                ActivityNavigator.openPolicySearch(this.context,
                                                   "qa_zhengwu_qita",
                                                   1);
                break;
                
        }
    }
   
}
