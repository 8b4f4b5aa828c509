/*
 * Collects a phone number for password recovery, checks it on the device, and on a click asks the
 * server to send a reset SMS. validateInput stores the trimmed number in phone. sendResetSms then
 * passes it to ApiRequests.sendResetSms and hands the reply to GetBackPasswordCallback, which
 * closes this screen. The back control and the hardware back key both leave through
 * ViewUtils.finishWithAnimation.
 */
package com.lormerio.shequ.activity.user.register;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormerio.shequ.base.BaseActivity;
import com.lormerio.shequ.ui.ApiRequests;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.ui.etfloatlabel.FloatLabel;
import com.lormerio.shequ.util.PhoneUtils;
import com.lormerio.yijushequ.R;

/**
 * @Description: 找回密码
 */
public class GetBackPasswordActivity extends BaseActivity implements View.OnClickListener {

  /**
   * 填写手机号
   */
  private FloatLabel phoneInput;
  /**
   * 获取密码
   */
  private Button getPasswordButton;
  /**
   * 标题
   */
  private TextView titleView;
  /**
   * 返回
   */
  private LinearLayout backLayout;
  /**
   * Set only by validateInput, so it holds the latest trimmed entry when the request is built.
   */
  private String phone;

  private void sendResetSms() {
    // No request is sent unless validation passes; the toast from the failed check is the only
    // feedback.
    if (validateInput()) {
      ApiRequests apiRequests = new ApiRequests();
      super.loadAsync(apiRequests.sendResetSms(context, phone), new GetBackPasswordCallback(this));
    }
  }

  /**
   * Checks run in order and stop at the first failure: empty, then PhoneUtils.isDigits, then
   * PhoneUtils.isMobileNumber. Input " 138 " is trimmed to "138" before any check, so surrounding
   * spaces never cause a failure.
   */
  private boolean validateInput() {
    phone = phoneInput.getEditText().getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      ToastUtils.show(context, "请填入手机号码");
    } else if (!PhoneUtils.isDigits(phone)) {
      ToastUtils.show(context, "手机号码为数字格式11位");
    } else if (PhoneUtils.isMobileNumber(phone)) {
      return true;
    } else {
      ToastUtils.show(context, "请输入正确的手机号");
    }
    return false;
  }

  /**
   * The layout must be inflated here before setupLayout can find its views with findViewById.
   */
  @Override protected void setupViews() {
    setContentView(R.layout.user_getback_password_activity);
  }

  @Override protected void setupLayout() {
    phoneInput = (FloatLabel) findViewById(R.id.user_getback_password_inputphone);
    getPasswordButton = (Button) findViewById(R.id.user_getback_password_getpassword);
    titleView = (TextView) findViewById(R.id.title_common);
    backLayout = (LinearLayout) findViewById(R.id.back_linearlayout_alluse);
  }

  @Override protected void setupData() {
    titleView.setText("找回密码");
  }

  @Override protected void setupListeners() {
    getPasswordButton.setOnClickListener(this);
    backLayout.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back_linearlayout_alluse:
        ViewUtils.finishWithAnimation(this);
        break;
      case R.id.user_getback_password_getpassword:
        sendResetSms();
        break;
      default:
        break;
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning true consumes the back press so the default handling does not also run; other keys
    // keep their normal handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      ViewUtils.finishWithAnimation(this);
    } else {
      return super.onKeyDown(keyCode, event);
    }
    return true;
  }
}
