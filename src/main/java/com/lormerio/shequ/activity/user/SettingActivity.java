/*
 * Runs the settings menu, where each row opens a settings screen, shows a toast or offers the
 * service hotline, all dispatched from one onClick by view id. bindViews must run before initTitle
 * and bindListeners, which use the fields it fills. initTitle hides the account and
 * change-password rows unless the stored login flag is true, so those two screens are not
 * reachable from here while logged out.
 */
package com.lormerio.shequ.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormerio.shequ.activity.user.register.ModifyPasswordActivity;
import com.lormerio.shequ.activity.user.setting.AboutUsActivity;
import com.lormerio.shequ.activity.user.setting.AccountDetailActivity;
import com.lormerio.shequ.activity.user.setting.MyWebActivity;
import com.lormerio.shequ.activity.user.setting.MyWeiBoActivity;
import com.lormerio.shequ.activity.user.setting.SetTextSizeActivity;
import com.lormerio.shequ.activity.user.setting.SettingHelpActivity;
import com.lormerio.shequ.base.BaseSettingActivity;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.util.ActivityNavigator;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.UserPrefs;
import com.lormerio.yijushequ.R;

public class SettingActivity extends BaseSettingActivity implements View.OnClickListener {
    private TextView titleView;
    private LinearLayout backLayout;
    /**
     * Shown only when logged in, together with modifyPasswordLayout; initTitle sets both.
     */
    private LinearLayout accountLayout;
    private LinearLayout textSizeLayout;
    private LinearLayout cacheLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout weiboLayout;
    private LinearLayout websiteLayout;
    private LinearLayout aboutLayout;
    private LinearLayout helpLayout;
    private LinearLayout modifyPasswordLayout;
    private LinearLayout serviceCallLayout;

    @Override
    protected void setLayout() {
        setContentView(R.layout.setting_activity);
    }

    @Override
    protected void bindViews() {
        titleView = (TextView) findViewById(R.id.title_common);
        backLayout = (LinearLayout) findViewById(R.id.back_linearlayout_alluse);
        accountLayout = (LinearLayout) findViewById(R.id.setting_activtiy_account);
        modifyPasswordLayout = (LinearLayout) findViewById(R.id.setting_activtiy_modifypassword);
        textSizeLayout = (LinearLayout) findViewById(R.id.setting_activtiy_settext);
        cacheLayout = (LinearLayout) findViewById(R.id.setting_activtiy_cachezero);
        feedbackLayout = (LinearLayout) findViewById(R.id.setting_activtiy_feedback);
        weiboLayout = (LinearLayout) findViewById(R.id.setting_activtiy_ourweibo);
        websiteLayout = (LinearLayout) findViewById(R.id.setting_activtiy_ourweb);
        aboutLayout = (LinearLayout) findViewById(R.id.setting_activtiy_aboutus);
        helpLayout = (LinearLayout) findViewById(R.id.setting_activtiy_help);
        serviceCallLayout = (LinearLayout) findViewById(R.id.setting_activtiy_servicecall);

    }

    @Override
    protected void initTitle() {
        titleView.setText("设置");
        // The login flag is read only when initTitle runs, so a login or logout while this screen
        // stays open does not change which rows show.
        if (UserPrefs.getBoolean(context, AppConstants.KEY_IS_LOGIN)) {
            accountLayout.setVisibility(View.VISIBLE);
            modifyPasswordLayout.setVisibility(View.VISIBLE);
        } else {
            accountLayout.setVisibility(View.GONE);
            modifyPasswordLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindListeners() {
        // All eleven row views share this activity as their click listener; a row left out here
        // never reaches onClick.
        backLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        textSizeLayout.setOnClickListener(this);
        cacheLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        websiteLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        modifyPasswordLayout.setOnClickListener(this);
        serviceCallLayout.setOnClickListener(this);

    }

    @Override
    protected void onReady() {
    }

    @Override
    public void onClick(View v) {
        // Ids not listed below fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.back_linearlayout_alluse:
                ViewUtils.finishWithAnimation(this);
                break;
            case R.id.setting_activtiy_account:
                // These rows open their screen through ActivityNavigator.startActivityAnimated
                // with just the context and the target class, so none of them pass extras.
                ActivityNavigator.startActivityAnimated(context,
                        AccountDetailActivity.class);
                break;

            case R.id.setting_activtiy_modifypassword:
                ActivityNavigator.startActivityAnimated(context,
                        ModifyPasswordActivity.class);
                break;

            case R.id.setting_activtiy_settext:
                ActivityNavigator.startActivityAnimated(context,
                        SetTextSizeActivity.class);
                break;

            // Clears nothing; it only shows a toast saying there is no cache.
            case R.id.setting_activtiy_cachezero:
                ToastUtils.show(context, "当前未有缓存,无需清理");
                break;

            case R.id.setting_activtiy_feedback:
                // Unlike the other rows, feedback builds its intent by hand so it can pass the
                // three extras modelname, modeltitle and modeltitleid, all empty. It then sets the
                // right-in and right-out transition itself.
                Intent feedbackIntent = new Intent();
                feedbackIntent.setClass(context, AddErrorActivity.class);
                feedbackIntent.putExtra("modelname", "");
                feedbackIntent.putExtra("modeltitle", "");
                feedbackIntent.putExtra("modeltitleid", "");
                context.startActivity(feedbackIntent);
                overridePendingTransition(R.anim.anim_pin_window_right_in,
                        R.anim.anim_pin_window_right_out);
                break;

            case R.id.setting_activtiy_servicecall:

                // Shows the call dialog for the same AppConstants.HOTLINE_NUMBER that the order
                // detail screen uses, with a different title.
                ViewUtils.showCallDialogWithNumber(this, "上海社区服务中心官方咨询",
                        AppConstants.HOTLINE_NUMBER);

                break;

            case R.id.setting_activtiy_ourweibo:
                ActivityNavigator.startActivityAnimated(context,
                        MyWeiBoActivity.class);
                break;

            case R.id.setting_activtiy_ourweb:
                ActivityNavigator.startActivityAnimated(context,
                        MyWebActivity.class);
                break;

            case R.id.setting_activtiy_help:
                ActivityNavigator.startActivityAnimated(context,
                        SettingHelpActivity.class);
                break;
            case R.id.setting_activtiy_aboutus:
                ActivityNavigator.startActivityAnimated(context,
                        AboutUsActivity.class);
                break;
        }

    }
}
