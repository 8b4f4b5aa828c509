/*
 * Final registration step: shows the phone number, animates the avatar, slides the form in, and
 * sends the chosen password, phone and code to ApiRequests.registerWithCode. Phone and code arrive
 * as intent extras read in setupViews, and RegisterStepThreeCallback saves the returned user info.
 * The avatar's in-animation listener starts an out-animation, while a Handler posts
 * RegisterStepThreeRevealTask to show contentLayout. avatarView and contentLayout are
 * package-private because that listener and task use them.
 */
package com.lormerio.shequ.activity.user.register;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormerio.shequ.base.BaseActivity;
import com.lormerio.shequ.ui.ApiRequests;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.ui.etfloatlabel.FloatLabel;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.yijushequ.R;

/**
 * @Description: 设置密码并完成注册
 */
public class RegisterStepThreeActivity extends BaseActivity implements View.OnClickListener {

  /**
   * 延迟显示注册布局
   */
  private Handler handler;
  /**
   * 图像
   */
  ImageView avatarView;
  /**
   * 从底部滑入的注册布局
   */
  LinearLayout contentLayout;
  /**
   * 用户名
   */
  private TextView phoneView;
  /**
   * 填写密码
   */
  private FloatLabel passwordInput;
  /**
   * 再次填写密码
   */
  private FloatLabel confirmPasswordInput;
  /**
   * 点击注册按钮
   */
  private Button registerButton;
  /**
   * 标题
   */
  private TextView titleView;
  /**
   * 返回
   */
  private LinearLayout backLayout;
  private String phone;
  private String password;
  private String code;

  /**
   * After 200 ms the reveal task makes contentLayout visible and starts its entry animation. The
   * handler must already exist, and setupViews creates it.
   */
  private void showFormLater() {
    handler.postDelayed(new RegisterStepThreeRevealTask(this), 200);
  }

  /**
   * Each half is set to 2500 ms in code, whatever the resource says. The avatar scales in for 2.5
   * s, then the listener starts the scale-out for another 2.5 s, about 5 s in all.
   */
  private void animateAvatar() {
    Animation avatarIn = AnimationUtils.loadAnimation(context, R.anim.splash_in_scale);
    avatarIn.setDuration(2500);
    final Animation avatarOut = AnimationUtils.loadAnimation(context, R.anim.splash_out_scale);
    avatarOut.setDuration(2500);
    avatarView.startAnimation(avatarIn);
    avatarIn.setAnimationListener(new RegisterStepThreeAnimationListener(this, avatarOut));
  }

  /**
   * The trimmed password must be 6 to 16 characters inclusive, so 5 fails and 6 passes. Empty
   * fields and a mismatch also shake the field concerned, while length errors only show a toast.
   * On a mismatch the one shake animation is started on both fields.
   */
  private boolean validateInput() {
    // 输入有误时的抖动动画
    Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_shake);
    // Kept in a field because the click handler sends it once validation succeeds.
    password = passwordInput.getEditText().getText().toString().trim();
    String confirmPassword = confirmPasswordInput.getEditText().getText().toString().trim();

    if (TextUtils.isEmpty(password)) {
      ToastUtils.show(context, "请填入用户密码");
      passwordInput.startAnimation(shakeAnimation);
    } else if (TextUtils.isEmpty(confirmPassword)) {
      ToastUtils.show(context, "请填入要确认的密码");
      confirmPasswordInput.startAnimation(shakeAnimation);
    } else if (password.length() < 6) {
      ToastUtils.show(context, "为了您账户的安全,密码位数请大于6位");
    } else if (password.length() > 16) {
      ToastUtils.show(context, "为了方便您记忆,密码位数请小于16位");
    } else if (!confirmPassword.equals(password)) {
      ToastUtils.show(context, "两次输入的密码不对");
      passwordInput.startAnimation(shakeAnimation);
      confirmPasswordInput.startAnimation(shakeAnimation);
    } else {
      return true;
    }
    return false;
  }

  @Override protected void setupViews() {
    setContentView(R.layout.user_register_step_three_activity);
    // Created before setupLayout calls showFormLater, which posts to it. new Handler() binds to
    // the current thread's Looper, so the reveal task runs on this thread.
    handler = new Handler();
    Intent intent = getIntent();
    // getStringExtra returns null for a missing extra. That null is then what setupData shows and
    // what the register request receives.
    phone = intent.getStringExtra(AppConstants.REGISTER_STEP_TWO_PHONE_NAME);
    code = intent.getStringExtra(AppConstants.REGISTER_STEP_TWO_CODE_NAME);
  }

  @Override protected void setupLayout() {
    titleView = (TextView) findViewById(R.id.title_common);
    backLayout = (LinearLayout) findViewById(R.id.back_linearlayout_alluse);
    avatarView = (ImageView) findViewById(R.id.register_activity_userimage);
    contentLayout = (LinearLayout) findViewById(R.id.register_activity_lay);
    phoneView = (TextView) findViewById(R.id.register_activity_edittext_realname);
    passwordInput = (FloatLabel) findViewById(R.id.register_activity_edittext_password);
    confirmPasswordInput =
        (FloatLabel) findViewById(R.id.register_activity_edittext_confirm_password);
    registerButton = (Button) findViewById(R.id.register_button);
    // Started during layout setup, right after avatarView and contentLayout are found, so both
    // effects begin as the screen opens.
    animateAvatar();
    showFormLater();
  }

  @Override protected void setupData() {
    titleView.setText("注册");
    phoneView.setText(phone);
  }

  @Override protected void setupListeners() {
    registerButton.setOnClickListener(this);
    backLayout.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back_linearlayout_alluse:
        ViewUtils.finishWithAnimation(this);
        break;
      case R.id.register_button:
        // 点击注册按钮
        if (validateInput()) {
          ApiRequests apiRequest = new ApiRequests();
          // Passing this activity lets the callback close this screen after saving the new user.
          super.loadAsync(apiRequest.registerWithCode(context, phone, password, code),
              new RegisterStepThreeCallback(this));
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
