package com.lormerio.shequ.activity.lifehelp;

import android.content.DialogInterface;

/**
 * Button handler that calls the activity's submitApplication. It does not dismiss the dialog itself.
 */
class HotBusinessApplyConfirmListener implements DialogInterface.OnClickListener {
    final LHHotBusinessApplyForActivity activity;

    HotBusinessApplyConfirmListener(LHHotBusinessApplyForActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.submitApplication();
    }
}
