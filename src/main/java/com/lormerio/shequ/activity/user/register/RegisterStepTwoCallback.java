/*
 * Turns the server reply to step two of registration into navigation. On a successful reply it
 * opens step three, passes it the phone and code that the step-two activity holds, and closes step
 * two.
 */
package com.lormerio.shequ.activity.user.register;

import android.content.Intent;

import com.lormerio.shequ.base.ResultCallback;
import com.lormerio.shequ.model.ApiResponse;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.yijushequ.R;

/**
 * 注册回调方法.
 */
class RegisterStepTwoCallback implements ResultCallback<ApiResponse> {

  /** 注册第二步页面对象 */
  final RegisterStepTwoActivity activity;

  /**
   * 构造方法.
   */
  RegisterStepTwoCallback(RegisterStepTwoActivity activity) {
    this.activity = activity;
  }

  /**
   * 接口回调方法
   */
  @Override
  public void onResult(ApiResponse apiResponse, boolean success) {
    // Only the reply's own flag decides the outcome; on a failed reply nothing happens and step
    // two stays open.
    if (apiResponse.isSuccess()) {
      Intent intent = new Intent();
      intent.setClass(activity.context, RegisterStepThreeActivity.class)
          .putExtra(AppConstants.REGISTER_STEP_TWO_PHONE_NAME, activity.phone)
          .putExtra(AppConstants.REGISTER_STEP_TWO_CODE_NAME, activity.code);
      activity.context.startActivity(intent);
      activity.overridePendingTransition(R.anim.anim_pin_window_right_in,
          R.anim.anim_pin_window_right_out);
      // Finishing after step three starts takes step two off the back stack, so going back from
      // step three does not return here.
      activity.finish();
    }
  }

}
