/*
 * Same choice mapping for the unthemed dialog shown on older SDK levels. Item 0 calls
 * pickImageFromGallery, item 1 calls captureImage, and anything else is ignored.
 */
package com.lormerio.shequ.activity.user;

import android.content.DialogInterface;

class UserCenterPhotoPickListenerLegacy implements DialogInterface.OnClickListener {
    final UserCenterctivity activity;

    UserCenterPhotoPickListenerLegacy(UserCenterctivity userCenterctivity) {
        this.activity = userCenterctivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.pickImageFromGallery();
        } else if (which == 1) {
            activity.captureImage();
        }
    }
}
