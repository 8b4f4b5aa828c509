/*
 * Receives the reset-SMS response and acts only when the ApiResponse reports success: it tells the
 * user to wait for the message and closes GetBackPasswordActivity.
 */
package com.lormerio.shequ.activity.user.register;

import com.lormerio.shequ.base.ResultCallback;
import com.lormerio.shequ.model.ApiResponse;
import com.lormerio.shequ.ui.toast.ToastUtils;

/**
 * 找回密码的回调接口
 *
 */
class GetBackPasswordCallback implements ResultCallback<ApiResponse> {

  final GetBackPasswordActivity activity;

  GetBackPasswordCallback(GetBackPasswordActivity activity) {
    this.activity = activity;
  }

  @Override public void onResult(ApiResponse result, boolean success) {
    handleSmsResult(result, success);
  }

  void handleSmsResult(ApiResponse result, boolean success) {
    // Only result.isSuccess() decides, so result must be non-null; the success argument is not
    // read, and a failed reply leaves the screen open.
    if (result.isSuccess()) {
      ToastUtils.show(activity.context, "请耐心等待短信平台回复,接收到短信后,建议删除该条短信,防止个人信息泄露");
      activity.finish();
    }
  }
}
