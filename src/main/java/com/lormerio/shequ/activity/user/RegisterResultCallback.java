package com.lormerio.shequ.activity.user;

import com.lormerio.shequ.base.ResultCallback;
import com.lormerio.shequ.model.UserInfo;
import com.lormerio.shequ.util.ActivityNavigator;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class RegisterResultCallback implements ResultCallback {

    final RegisterActivity activity;

    RegisterResultCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    public void onResult(UserInfo user, boolean isValid) {
        String userId = user.getUserId();
        String username = user.getUsername();
        String password = user.getPassword();
        String session = user.getSession();
        String sessionData = user.getSessionData();
        String userLevel = user.getUserLevel();

        Map<String, String> map = new HashMap<>();
        map.put(AppConstants.KEY_USER_ID, userId);
        map.put(AppConstants.KEY_USERNAME, username);
        map.put(AppConstants.KEY_USER_PASSWORD,
                password);
        map.put(AppConstants.KEY_USER_SESSION, session);
        map.put(AppConstants.KEY_USER_SESSION_DATA,
                sessionData);
        map.put(AppConstants.KEY_USER_LEVEL, userLevel);
        ActivityUtils.saveUserInfo(activity.context3, map);
        ToastUtils.show(activity.context3,
                "恭喜您,成功注册加入宜居社区");

        activity.finish();
        ActivityNavigator.applyCloseTransition(activity);
    }

    @Override
    public void onResult(Object result, boolean isValid) {
        onResult((UserInfo) result, isValid);
    }
}
