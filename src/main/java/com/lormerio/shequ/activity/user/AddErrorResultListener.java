/*
 * Result callback for a correction sent from AddErrorActivity. It shows a confirmation toast
 * through the activity's context and then finishes that activity.
 */
package com.lormerio.shequ.activity.user;

import com.lormerio.shequ.base.ResultCallback;
import com.lormerio.shequ.model.ApiResponse;
import com.lormerio.shequ.ui.toast.ToastUtils;

class AddErrorResultListener implements ResultCallback<ApiResponse> {

    final AddErrorActivity activity;

    AddErrorResultListener(AddErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse response, boolean success) {
        ToastUtils.show(activity.context, "纠错发送成功");
        activity.finish();
    }
}
