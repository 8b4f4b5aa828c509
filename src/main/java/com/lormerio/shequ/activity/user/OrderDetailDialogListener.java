/*
 * Item handler for an OrderDetailActivity dialog. Choice 0 opens pickFromGallery, choice 1 opens
 * captureFromCamera, and all other which values are ignored.
 */
package com.lormerio.shequ.activity.user;

import android.content.DialogInterface;

class OrderDetailDialogListener implements DialogInterface.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailDialogListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.pickFromGallery();
        } else if (which == 1) {
            activity.captureFromCamera();
        }
    }
}
