/*
 * Shows the about-us screen through the base class's hooks: bindViews looks up the title, back
 * area and privacy link, initTitle sets the title text, and bindListeners sends both clicks to
 * onClick here. initTitle and bindListeners use the fields that bindViews fills, so they must run
 * after it. The privacy link opens PrivacyPolicyActivity with an animation. The back area and the
 * hardware back key both close the screen with the same animated finish.
 */
package com.lormerio.shequ.activity.user.setting;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormerio.shequ.base.BaseSettingActivity;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.util.ActivityNavigator;
import com.lormerio.yijushequ.R;

/**
 * 关于我们页面.
 */
public class AboutUsActivity extends BaseSettingActivity implements View.OnClickListener {
  
  // title
  private TextView titleView;
  
  // back
  private LinearLayout backLayout;

  // 隐私条款
  private TextView privacyPolicyView;

  /*
   * (non-Javadoc)
   * 
   * @see com.lormerio.shequ.base.BaseSettingActivity#setLayout()
   */
  @Override
  protected void setLayout() {
    setContentView(R.layout.user_aboutus_activity);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.lormerio.shequ.base.BaseSettingActivity#bindViews()
   */
  @Override
  protected void bindViews() {
      
      // title
      titleView = (TextView) findViewById(R.id.title_common);
    // 隐私条款
    privacyPolicyView = (TextView) findViewById(R.id.user_aboutus_goto_privacypolicy);
      // back
      backLayout = (LinearLayout) findViewById(R.id.back_linearlayout_alluse);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.lormerio.shequ.base.BaseSettingActivity#initTitle()
   */
  @Override
  protected void initTitle() {
      titleView.setText("关于我们");
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.lormerio.shequ.base.BaseSettingActivity#bindListeners()
   */
  @Override
  protected void bindListeners() {
      // back
      backLayout.setOnClickListener(this);
    // 隐私条款
    privacyPolicyView.setOnClickListener(this);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.lormerio.shequ.base.BaseSettingActivity#onReady()
   */
  @Override
  protected void onReady() {
    // nothing to do
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View v) {
    // Only the back area and the privacy link have this activity as their listener; any other id
    // falls to default and does nothing.
    switch (v.getId()) {
    case R.id.back_linearlayout_alluse:
      ViewUtils.finishWithAnimation(this);
      break;
    case R.id.user_aboutus_goto_privacypolicy:
      ActivityNavigator.startActivityAnimated(context, PrivacyPolicyActivity.class);
      break;
    default:
      break;
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // After the animated finish the back key is consumed by returning true, so the default back
    // handling does not run; every other key goes to super unchanged.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      ViewUtils.finishWithAnimation(this);
    } else {
      return super.onKeyDown(keyCode, event);
    }
    return true;
  }

}
