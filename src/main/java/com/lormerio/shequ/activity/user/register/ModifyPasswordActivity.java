/*
 * Lets a logged-in user change their password. Three fields are checked on the device, then the
 * stored user id, old password and new password go to ApiRequests.changePassword. validateInput
 * fills oldPassword and newPassword as a side effect, and changePassword relies on that order.
 * ModifyPasswordCallback later reads newPassword straight from this activity to update the locally
 * saved password.
 */
package com.lormerio.shequ.activity.user.register;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormerio.shequ.base.BaseActivity;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.ApiRequests;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.ui.etfloatlabel.FloatLabel;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.yijushequ.R;

/**
 * @Description: 修改密码
 */
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

  /**
   * 旧密码
   */
  private FloatLabel oldPasswordInput;
  /**
   * 新密码
   */
  private FloatLabel newPasswordInput;
  /**
   * 确认新密码
   */
  private FloatLabel confirmPasswordInput;
  /**
   * 确认
   */
  private Button submitButton;
  /**
   * 标题
   */
  private TextView titleView;
  /**
   * 返回
   */
  private LinearLayout backLayout;
  private String oldPassword;
  /**
   * Package-private for ModifyPasswordCallback. It holds the value validated when the request was
   * sent, unless the button is pressed again before the reply arrives.
   */
  String newPassword;

  private void changePassword() {
    if (validateInput()) {
      ApiRequests apiRequests = new ApiRequests();
      // The user id comes from preferences under AppConstants.KEY_USER_ID, not from this screen.
      String userId = ActivityUtils.getPreference(context, AppConstants.KEY_USER_ID);
      super.loadAsync(apiRequests.changePassword(context, userId, oldPassword, newPassword),
          new ModifyPasswordCallback(this));
    }
  }

  /**
   * The first failing check wins: empty old, empty new, empty confirmation, length, then match.
   * The trimmed new password must be 6 to 16 characters inclusive: "abcde" (5) fails, "abcdef" (6)
   * and a 16-character value pass, and 17 characters fail. The old password only has to be
   * non-empty.
   */
  private boolean validateInput() {
    oldPassword = oldPasswordInput.getEditText().getText().toString().trim();
    newPassword = newPasswordInput.getEditText().getText().toString().trim();
    String confirmPassword = confirmPasswordInput.getEditText().getText().toString().trim();
    if (TextUtils.isEmpty(oldPassword)) {
      ToastUtils.show(context, "请填入旧密码");
    } else if (TextUtils.isEmpty(newPassword)) {
      ToastUtils.show(context, "请填入新密码");
    } else if (TextUtils.isEmpty(confirmPassword)) {
      ToastUtils.show(context, "请填入要确认的密码");
    } else if (newPassword.length() < 6) {
      ToastUtils.show(context, "为了您账户的安全,密码位数请大于6位");
    } else if (newPassword.length() > 16) {
      ToastUtils.show(context, "为了方便您记忆,密码位数请小于16位");
    } else if (!confirmPassword.equals(newPassword)) {
      ToastUtils.show(context, "两次输入的密码不对");
    } else {
      return true;
    }
    return false;
  }

  @Override protected void setupViews() {
    setContentView(R.layout.user_modifypassword_activity);
  }

  @Override protected void setupLayout() {
    oldPasswordInput = (FloatLabel) findViewById(R.id.user_modifypassword_activity_oldpassword);
    newPasswordInput = (FloatLabel) findViewById(R.id.user_modifypassword_activity_newpassword);
    confirmPasswordInput =
        (FloatLabel) findViewById(R.id.user_modifypassword_activity_confirmnewpassword);
    submitButton = (Button) findViewById(R.id.user_modifypassword_activity_checkbutton);
    titleView = (TextView) findViewById(R.id.title_common);
    backLayout = (LinearLayout) findViewById(R.id.back_linearlayout_alluse);
  }

  @Override protected void setupData() {
    titleView.setText("修改密码");
  }

  @Override protected void setupListeners() {
    submitButton.setOnClickListener(this);
    backLayout.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back_linearlayout_alluse:
        ViewUtils.finishWithAnimation(this);
        break;
      case R.id.user_modifypassword_activity_checkbutton:
        changePassword();
        break;
      default:
        break;
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning true consumes the back press after the animated finish; other keys go to the
    // default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      ViewUtils.finishWithAnimation(this);
    } else {
      return super.onKeyDown(keyCode, event);
    }
    return true;
  }
}
