/*
 * Click handler for OrderListActivtiy. Only the shared back layout id is handled, finishing the
 * activity through ViewUtils.finishWithAnimation; clicks on other views have no effect.
 */
package com.lormerio.shequ.activity.user;

import android.view.View;

import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.yijushequ.R;

class OrderListClickListener implements View.OnClickListener {

    final OrderListActivtiy activity;

    OrderListClickListener(OrderListActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_linearlayout_alluse:
                ViewUtils.finishWithAnimation(activity);
                break;
        }
    }
}
