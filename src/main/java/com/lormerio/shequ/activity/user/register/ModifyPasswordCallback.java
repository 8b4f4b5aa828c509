/*
 * On a successful change, shows a confirmation, writes the new password into local user info under
 * AppConstants.KEY_USER_PASSWORD and closes ModifyPasswordActivity. A reply that is not successful
 * leaves both the stored password and the screen as they were.
 */
package com.lormerio.shequ.activity.user.register;

import com.lormerio.shequ.base.ResultCallback;
import com.lormerio.shequ.model.ApiResponse;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.util.AppConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码的回调接口
 *
 */
class ModifyPasswordCallback implements ResultCallback<ApiResponse> {

  final ModifyPasswordActivity activity;

  ModifyPasswordCallback(ModifyPasswordActivity activity) {
    this.activity = activity;
  }

  @Override public void onResult(ApiResponse result, boolean success) {
    handleModifyResult(result, success);
  }

  void handleModifyResult(ApiResponse result, boolean success) {
    // Only result.isSuccess() is checked; the success flag is ignored.
    if (result.isSuccess()) {
      ToastUtils.show(activity.context, "修改密码成功");
      // 修改密码成功后修改本地密码
      Map<String, String> contentMap = new HashMap<>();
      contentMap.put(AppConstants.KEY_USER_PASSWORD, activity.newPassword);
      ActivityUtils.saveUserInfo(activity.context, contentMap);
      activity.finish();
    }
  }
}
