/*
 * Broadcast receiver owned by UserCenterctivity. When the head-image action arrives, it reloads
 * the stored head-image preference into the activity's avatarImage view.
 */
package com.lormerio.shequ.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.ViewUtils;

/**
 * 图像刷新广播接收者
 */
class AvatarChangeReceiver extends BroadcastReceiver {

    final UserCenterctivity userCenter;

    AvatarChangeReceiver(UserCenterctivity userCenterctivity) {
        super();
        this.userCenter = userCenterctivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored. The image source is read from preferences, not from the
        // intent, so the sender must store it before broadcasting.
        if (action.equals(AppConstants.ACTION_HEAD_IMAGE)) {
            // 更新头像
            ViewUtils.loadSmallImage(
                    ActivityUtils.getPreference(context,
                            AppConstants.KEY_HEAD_IMAGES), userCenter.avatarImage);
        }
    }

}
