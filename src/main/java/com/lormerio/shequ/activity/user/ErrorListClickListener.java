/*
 * Click handler for ErrorListActivtiy. A click on the shared back layout finishes the activity
 * through ViewUtils.finishWithAnimation, and clicks on any other view id do nothing.
 */
package com.lormerio.shequ.activity.user;

import android.view.View;

import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.yijushequ.R;

class ErrorListClickListener implements View.OnClickListener {

    final ErrorListActivtiy activity;

    ErrorListClickListener(ErrorListActivtiy activity) {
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
