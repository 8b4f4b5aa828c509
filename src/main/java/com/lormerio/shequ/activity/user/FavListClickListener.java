/*
 * Click handler for FavListActivtiy. The shared back layout id finishes the activity with
 * ViewUtils.finishWithAnimation, and every other view id is ignored.
 */
package com.lormerio.shequ.activity.user;

import android.view.View;

import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.yijushequ.R;

class FavListClickListener implements View.OnClickListener {

    final FavListActivtiy activity;

    FavListClickListener(FavListActivtiy activity) {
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
