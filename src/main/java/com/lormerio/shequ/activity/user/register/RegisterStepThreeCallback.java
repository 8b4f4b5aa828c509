/*
 * Completes registration by saving the returned user's id, username, password, session, session
 * data and level into local user info as an automatic login. It then shows a welcome toast and
 * closes the registration screen with a close transition.
 */
package com.lormerio.shequ.activity.user.register;

import com.lormerio.shequ.base.ResultCallback;
import com.lormerio.shequ.model.UserInfo;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.util.ActivityNavigator;
import com.lormerio.shequ.util.AppConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册接口回调
 *
 */
class RegisterStepThreeCallback implements ResultCallback<UserInfo> {

  final RegisterStepThreeActivity activity;

  RegisterStepThreeCallback(RegisterStepThreeActivity activity) {
    this.activity = activity;
  }

  @Override public void onResult(UserInfo userInfo, boolean success) {
    handleRegisterResult(userInfo, success);
  }

  /**
   * The success flag is not read and userInfo is used at once, so this assumes a non-null
   * UserInfo. Each getter's value goes under its matching AppConstants key in one saveUserInfo
   * call.
   */
  void handleRegisterResult(UserInfo userInfo, boolean success) {
    // 自动登录保存
    Map<String, String> loginInfoMap = new HashMap<>();
    loginInfoMap.put(AppConstants.KEY_USER_ID, userInfo.getUserId());
    loginInfoMap.put(AppConstants.KEY_USERNAME, userInfo.getUsername());
    loginInfoMap.put(AppConstants.KEY_USER_PASSWORD, userInfo.getPassword());
    loginInfoMap.put(AppConstants.KEY_USER_SESSION, userInfo.getSession());
    loginInfoMap.put(AppConstants.KEY_USER_SESSION_DATA, userInfo.getSessionData());
    loginInfoMap.put(AppConstants.KEY_USER_LEVEL, userInfo.getUserLevel());
    ActivityUtils.saveUserInfo(activity.context, loginInfoMap);
    ToastUtils.show(activity.context, "恭喜您,成功注册加入宜居社区");
    activity.finish();
    // Applied right after finish, while the activity is still finishing.
    ActivityNavigator.applyCloseTransition(activity);
  }
}
