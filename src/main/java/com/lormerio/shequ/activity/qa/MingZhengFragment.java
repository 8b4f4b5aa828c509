/*
 * Shows eleven tappable entries from the qa_mingzheng_fragment layout and opens the policy search
 * for the one tapped. createView inflates the layout into rootView and then binds every entry,
 * which is the order the lookups need; setupViews and initData do nothing. onClick turns the
 * tapped view's id into a key string and passes it to ActivityNavigator.openPolicySearch with 0 as
 * the last argument.
 */
package com.lormerio.shequ.activity.qa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lormerio.shequ.base.BaseFragment;
import com.lormerio.shequ.util.ActivityNavigator;
import com.lormerio.yijushequ.R;

public class MingZhengFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root of the inflated layout; it is null until createView runs, and bindLayouts reads it.
     */
    private View rootView;
    /**
     * One field per entry; each is used only to attach this fragment as its click listener.
     */
    private LinearLayout communityCareLayout;
    private LinearLayout institutionCareLayout;
    private LinearLayout rescueLayout;
    private LinearLayout disabledEscortLayout;
    private LinearLayout marriageLayout;
    private LinearLayout vaccinationLayout;
    private LinearLayout supportLoanLayout;
    private LinearLayout disabilityLayout;
    private LinearLayout retirementLayout;
    private LinearLayout incomeTeamLayout;
    private LinearLayout socialGroupLayout;

    /**
     * Must run after rootView is inflated. Each id must exist in qa_mingzheng_fragment, because a
     * null lookup would throw at setOnClickListener below.
     */
    private void bindLayouts() {
        communityCareLayout = (LinearLayout) rootView.findViewById(R.id.qa_mingzheng_shequyanglao);
        institutionCareLayout = (LinearLayout) rootView.findViewById(R.id.qa_mingzheng_jigouyanglao);
        rescueLayout = (LinearLayout) rootView.findViewById(R.id.qa_mingzheng_jiuzhubangkun);
        disabledEscortLayout = (LinearLayout) rootView.findViewById(R.id.qa_mingzheng_kunjingertong);
        marriageLayout = (LinearLayout) rootView.findViewById(R.id.qa_mingzheng_hunyinguanli);
        vaccinationLayout = (LinearLayout) rootView.findViewById(R.id.qa_mingzheng_shouyangdengji);
        supportLoanLayout = (LinearLayout) rootView.findViewById(R.id.qa_mingzheng_fuxuyoudai);
        disabilityLayout = (LinearLayout) rootView.findViewById(R.id.qa_mingzheng_bingzhangguanli);
        retirementLayout = (LinearLayout) rootView.findViewById(R.id.qa_mingzheng_tuiwuanzhi);
        incomeTeamLayout = (LinearLayout) rootView.findViewById(R.id.qa_mingzheng_shouruhedui);
        socialGroupLayout = (LinearLayout) rootView.findViewById(R.id.qa_mingzheng_shehuituanti);

        // All eleven entries share this fragment as their listener, so onClick tells them apart by
        // view id.
        communityCareLayout.setOnClickListener(this);
        institutionCareLayout.setOnClickListener(this);
        rescueLayout.setOnClickListener(this);
        disabledEscortLayout.setOnClickListener(this);
        marriageLayout.setOnClickListener(this);
        vaccinationLayout.setOnClickListener(this);
        supportLoanLayout.setOnClickListener(this);
        disabilityLayout.setOnClickListener(this);
        retirementLayout.setOnClickListener(this);
        incomeTeamLayout.setOnClickListener(this);
        socialGroupLayout.setOnClickListener(this);
    }

    /**
     * Inflates without a parent and binds the entries before returning the view to BaseFragment.
     */
    @Override
    protected View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.qa_mingzheng_fragment, null);

        bindLayouts();

        return rootView;
    }

    /**
     * Nothing to set up here, because every view is bound in createView.
     */
    @Override
    protected void setupViews() {

    }

    /**
     * No data is loaded; the entries are fixed and each tap only starts a search.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Each case passes a key spelled like its own view id, so a tap on qa_mingzheng_hunyinguanli
     * sends "qa_mingzheng_hunyinguanli"; an id not listed falls through the switch and does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qa_mingzheng_shequyanglao:
                // The last argument is 0 for every entry here, while ZhengWuFragment passes 1 for
                // all of its entries.
                ActivityNavigator.openPolicySearch(this.context,
                        "qa_mingzheng_shequyanglao",
                        0);
                break;
            case R.id.qa_mingzheng_jigouyanglao:
                ActivityNavigator.openPolicySearch(this.context,
                        "qa_mingzheng_jigouyanglao",
                        0);
                break;
            case R.id.qa_mingzheng_jiuzhubangkun:
                ActivityNavigator.openPolicySearch(this.context,
                        "qa_mingzheng_jiuzhubangkun",
                        0);
                break;
            case R.id.qa_mingzheng_kunjingertong:
                ActivityNavigator.openPolicySearch(this.context,
                        "qa_mingzheng_kunjingertong",
                        0);
                break;
            case R.id.qa_mingzheng_hunyinguanli:
                ActivityNavigator.openPolicySearch(this.context,
                        "qa_mingzheng_hunyinguanli",
                        0);
                break;
            case R.id.qa_mingzheng_shouyangdengji:
                ActivityNavigator.openPolicySearch(this.context,
                        "qa_mingzheng_shouyangdengji",
                        0);
                break;
            case R.id.qa_mingzheng_fuxuyoudai:
                ActivityNavigator.openPolicySearch(this.context,
                        "qa_mingzheng_fuxuyoudai",
                        0);
                break;
            case R.id.qa_mingzheng_bingzhangguanli:
                ActivityNavigator.openPolicySearch(this.context,
                        "qa_mingzheng_bingzhangguanli",
                        0);
                break;
            case R.id.qa_mingzheng_tuiwuanzhi:
                ActivityNavigator.openPolicySearch(this.context,
                        "qa_mingzheng_tuiwuanzhi",
                        0);
                break;
            case R.id.qa_mingzheng_shouruhedui:
                ActivityNavigator.openPolicySearch(this.context,
                        "qa_mingzheng_shouruhedui",
                        0);
                break;
            case R.id.qa_mingzheng_shehuituanti:
                ActivityNavigator.openPolicySearch(this.context,
                        "qa_mingzheng_shehuituanti",
                        0);
                break;
        }
    }

}
