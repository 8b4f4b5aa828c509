/*
 * Handles a registration result by storing the new user's id, username, password, session, session
 * data and level, showing a welcome toast and closing RegisterActivity.
 */
package com.lormerio.shequ.activity.user;

import com.lormerio.shequ.base.ResultCallback;
import com.lormerio.shequ.model.UserInfo;
import com.lormerio.shequ.util.ActivityNavigator;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class RegisterResultCallback implements ResultCallback<UserInfo> {

    final RegisterActivity activity;

    RegisterResultCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * user must be non-null, because its getters are called directly, and success is not read.
     * Unlike the login callback, it saves six fields and sends no login or head-image broadcast.
     */
    @Override
    public void onResult(UserInfo user, boolean success) {
        Map<String, String> map = new HashMap<>();
        map.put(AppConstants.KEY_USER_ID, user.getUserId());
        map.put(AppConstants.KEY_USERNAME, user.getUsername());
        map.put(AppConstants.KEY_USER_PASSWORD,
                user.getPassword());
        map.put(AppConstants.KEY_USER_SESSION, user.getSession());
        map.put(AppConstants.KEY_USER_SESSION_DATA,
                user.getSessionData());
        map.put(AppConstants.KEY_USER_LEVEL, user.getUserLevel());
        // The data is saved before the toast and finish, so it is stored before the screen closes.
        ActivityUtils.saveUserInfo(activity.context, map);
        ToastUtils.show(activity.context,
                "恭喜您,成功注册加入宜居社区");

        activity.finish();
        ActivityNavigator.applyCloseTransition(activity);
    }
}
