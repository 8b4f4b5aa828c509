/*
 * Receiver owned by UserCenterctivity. When the login action arrives, it switches the header to
 * the logged-in state, reading the username from preferences.
 */
package com.lormerio.shequ.activity.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.ui.ActivityUtils;

/**
 * 登录广播接收者
 */
class LoginStateReceiver extends BroadcastReceiver {

    final UserCenterctivity userCenter;

    LoginStateReceiver(UserCenterctivity userCenterctivity) {
        super();
        this.userCenter = userCenterctivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(AppConstants.ACTION_IS_LOGIN)) {
            // 更新用户信息
            String username = ActivityUtils.getPreference(context,
                    AppConstants.KEY_USERNAME);
            // Mirrors the logged-in branch of initViews: two-line text at size 22 with the login
            // button hidden. Logout later reverses this with size 14 and a visible button.
            userCenter.usernameText.setText("登陆成功" + "\n" + "用户名：" + username);
            userCenter.usernameText.setTextSize(22);
            userCenter.loginButton.setVisibility(View.GONE);
        }
    }

}
