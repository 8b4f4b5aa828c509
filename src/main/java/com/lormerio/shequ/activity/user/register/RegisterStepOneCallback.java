/*
 * Handles the verification-SMS reply. On success it opens RegisterStepTwoActivity with the phone
 * number as an extra under AppConstants.REGISTER_STEP_ONE_PHONE_NAME, then finishes step one so it
 * is not left beneath step two.
 */
package com.lormerio.shequ.activity.user.register;

import com.lormerio.shequ.base.ResultCallback;
import com.lormerio.shequ.model.ApiResponse;
import com.lormerio.shequ.util.ActivityNavigator;
import com.lormerio.shequ.util.AppConstants;

/**
 * 验证码回调接口
 *
 */
class RegisterStepOneCallback implements ResultCallback<ApiResponse> {

  final RegisterStepOneActivity activity;

  RegisterStepOneCallback(RegisterStepOneActivity registerStepOneActivity) {
    this.activity = registerStepOneActivity;
  }

  @Override public void onResult(ApiResponse result, boolean success) {
    handleCodeResult(result, success);
  }

  void handleCodeResult(ApiResponse result, boolean success) {
    // Only result.isSuccess() is consulted; a failed reply leaves step one open for another try.
    if (result.isSuccess()) {
      ActivityNavigator.startActivityWithExtra(activity.context, RegisterStepTwoActivity.class,
          AppConstants.REGISTER_STEP_ONE_PHONE_NAME, activity.phone);
      activity.finish();
    }
  }
}
