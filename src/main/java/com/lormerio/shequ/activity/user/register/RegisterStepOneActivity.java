/*
 * First registration step. It takes a phone number, requires the privacy checkbox, and requests a
 * verification SMS through ApiRequests.sendSms. The checkbox listener keeps agreed in step with
 * the box, and validateInput stores the trimmed number in phone. RegisterStepOneCallback reads
 * that field to pass the number on to RegisterStepTwoActivity. The privacy link opens
 * PrivacyPolicyActivity on top of this screen.
 */
package com.lormerio.shequ.activity.user.register;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormerio.shequ.activity.user.setting.PrivacyPolicyActivity;
import com.lormerio.shequ.base.BaseActivity;
import com.lormerio.shequ.ui.ApiRequests;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.ui.etfloatlabel.FloatLabel;
import com.lormerio.shequ.util.ActivityNavigator;
import com.lormerio.shequ.util.PhoneUtils;
import com.lormerio.yijushequ.R;

/**
 * @Description: 获取注册验证码
 */
public class RegisterStepOneActivity extends BaseActivity
    implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

  /**
   * 手机号码
   */
  private FloatLabel phoneInput;
  /**
   * 获取验证码
   */
  private Button getCodeButton;
  /**
   * 勾选协议
   */
  private CheckBox agreeCheckBox;
  /**
   * 查看隐私政策
   */
  private TextView privacyLink;
  /**
   * 是否勾选
   */
  private Boolean agreed = false;
  /**
   * 标题
   */
  private TextView titleView;
  /**
   * 返回
   */
  private LinearLayout backLayout;
  /**
   * Package-private so RegisterStepOneCallback can forward it as an extra after the SMS request
   * succeeds.
   */
  String phone;

  /**
   * The phone checks come first. Agreement is examined only once the number passes
   * PhoneUtils.isMobileNumber, so an invalid number never brings up the privacy prompt, even with
   * the box unchecked.
   */
  private boolean validateInput() {
    phone = phoneInput.getEditText().getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      ToastUtils.show(context, "请填入手机号码");
    } else if (!PhoneUtils.isDigits(phone)) {
      ToastUtils.show(context, "手机号码为数字格式11位");
    } else if (PhoneUtils.isMobileNumber(phone)) {
      // agreed is a boxed Boolean that starts false and is assigned only from onCheckedChanged, so
      // unboxing it here never meets null.
      if (agreed) {
        return true;
      }
      ToastUtils.show(context, "请先同意隐私条款");
    } else {
      ToastUtils.show(context, "请输入正确的手机号");
    }
    return false;
  }

  @Override protected void setupViews() {
    setContentView(R.layout.user_register_step_one_activity);
  }

  @Override protected void setupLayout() {
    phoneInput = (FloatLabel) findViewById(R.id.user_register_step_one_inputyourphone);
    getCodeButton = (Button) findViewById(R.id.user_register_step_one_getcode);
    agreeCheckBox = (CheckBox) findViewById(R.id.user_register_step_one_checkbox);
    privacyLink = (TextView) findViewById(R.id.user_register_step_one_gotoprivate);
    titleView = (TextView) findViewById(R.id.title_common);
    backLayout = (LinearLayout) findViewById(R.id.back_linearlayout_alluse);
  }

  @Override protected void setupData() {
    titleView.setText("获取注册验证码");
  }

  @Override protected void setupListeners() {
    getCodeButton.setOnClickListener(this);
    agreeCheckBox.setOnCheckedChangeListener(this);
    privacyLink.setOnClickListener(this);
    backLayout.setOnClickListener(this);
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Keeps agreed equal to the checkbox state; unchecking the box sets it back to false.
    agreed = isChecked;
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back_linearlayout_alluse:
        ViewUtils.finishWithAnimation(this);
        break;
      case R.id.user_register_step_one_getcode:
        // 点击获取验证码
        if (validateInput()) {
          ApiRequests apiRequests = new ApiRequests();
          super.loadAsync(apiRequests.sendSms(context, phone), new RegisterStepOneCallback(this));
        }
        break;
      case R.id.user_register_step_one_gotoprivate:
        // 打开隐私政策界面
        ActivityNavigator.startActivityAnimated(context, PrivacyPolicyActivity.class);
        break;
      default:
        break;
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning true consumes the back press; other keys keep their default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      ViewUtils.finishWithAnimation(this);
    } else {
      return super.onKeyDown(keyCode, event);
    }
    return true;
  }
}
