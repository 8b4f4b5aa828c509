/*
 * Second registration step. It shows the phone number passed from step one, takes the SMS code,
 * and checks that the code is non-empty and passes PhoneUtils.isDigits. It then sends phone and
 * code to ApiRequests.verifyCode. validateInput stores the trimmed code in code, and
 * RegisterStepTwoCallback receives this activity, which is why phone and code are package-private.
 */
package com.lormerio.shequ.activity.user.register;

import android.content.Intent;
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
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.PhoneUtils;
import com.lormerio.yijushequ.R;

/**
 * @Description: 验证码校验
 */
public class RegisterStepTwoActivity extends BaseActivity implements View.OnClickListener {

  /**
   * 手机号码
   */
  private TextView phoneView;
  /**
   * 填写验证码
   */
  private FloatLabel codeInput;
  /**
   * 下一步
   */
  private Button nextButton;
  /**
   * 标题
   */
  private TextView titleView;
  /**
   * 返回
   */
  private LinearLayout backLayout;
  /**
   * Read from the REGISTER_STEP_ONE_PHONE_NAME extra that RegisterStepOneCallback sets; null if
   * the screen is opened without it.
   */
  String phone;
  String code;

  /**
   * Empty input gets one prompt, and non-empty input that fails PhoneUtils.isDigits gets the
   * format prompt. Trimming comes first, so " 123456 " is checked as "123456".
   */
  private boolean validateInput() {
    code = codeInput.getEditText().getText().toString().trim();
    if (TextUtils.isEmpty(code)) {
      ToastUtils.show(context, "请输入接受到的验证码");
    } else if (PhoneUtils.isDigits(code)) {
      return true;
    } else {
      ToastUtils.show(context, "验证码为数字格式6位");
    }
    return false;
  }

  @Override protected void setupViews() {
    setContentView(R.layout.user_register_step_two_activity);
    Intent intent = getIntent();
    // phone stays fixed for the life of this screen; only code changes with each attempt.
    phone = intent.getStringExtra(AppConstants.REGISTER_STEP_ONE_PHONE_NAME);
  }

  @Override protected void setupLayout() {
    phoneView = (TextView) findViewById(R.id.user_register_step_two_yourphone);
    codeInput = (FloatLabel) findViewById(R.id.user_register_step_two_code);
    nextButton = (Button) findViewById(R.id.user_register_step_two_gotosetpassword);
    titleView = (TextView) findViewById(R.id.title_common);
    backLayout = (LinearLayout) findViewById(R.id.back_linearlayout_alluse);
  }

  @Override protected void setupData() {
    titleView.setText("校验验证码");
    phoneView.setText(phone);
  }

  @Override protected void setupListeners() {
    nextButton.setOnClickListener(this);
    backLayout.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back_linearlayout_alluse:
        ViewUtils.finishWithAnimation(this);
        break;
      case R.id.user_register_step_two_gotosetpassword:
        // 点击前往设置密码
        if (validateInput()) {
          ApiRequests apiRequests = new ApiRequests();
          // The server decides whether the code matches; the callback gets this activity and so
          // can reach phone and code.
          super.loadAsync(apiRequests.verifyCode(context, phone, code),
              new RegisterStepTwoCallback(this));
        }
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
