/*
 * Result callback for an order appraisal sent from OrderAppraiseActivity. On a successful response
 * it thanks the user and closes the activity with the navigator's close transition.
 */
package com.lormerio.shequ.activity.user;

import com.lormerio.shequ.base.ResultCallback;
import com.lormerio.shequ.model.ApiResponse;
import com.lormerio.shequ.util.ActivityNavigator;
import com.lormerio.shequ.ui.toast.ToastUtils;

class OrderAppraiseResultListener implements ResultCallback<ApiResponse> {

    final OrderAppraiseActivity activity;

    OrderAppraiseResultListener(OrderAppraiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse response, boolean success) {
        // A null or unsuccessful response leaves the activity open and shows nothing.
        if (response != null && response.isSuccess()) {
            ToastUtils.show(activity.context,
                    "感谢您的支持,工单评价成功");
            activity.finish();
            ActivityNavigator.applyCloseTransition(activity);
        }
    }
}
