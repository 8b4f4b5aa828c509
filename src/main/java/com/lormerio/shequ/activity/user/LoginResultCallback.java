package com.lormerio.shequ.activity.user;

import com.lormerio.shequ.base.ResultCallback;
import com.lormerio.shequ.model.UserInfo;
import com.lormerio.shequ.util.ActivityNavigator;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.BroadcastHelper;
import com.lormerio.shequ.util.UserPrefs;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class LoginResultCallback implements ResultCallback {

    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    public void onResult(UserInfo user, boolean isValid) {
        String userId = user.getUserId();
        String username = user.getUsername();
        String password = user.getPassword();
        String session = user.getSession();
        String sessionData = user.getSessionData();
        String userLevel = user.getUserLevel();
        String nickname = user.getNickname();
        String sex = user.getSex();
        String birthday = user.getBirthday();
        String realName = user.getRealName();
        String area = user.getArea();
        String residentialArea = user.getResidentialArea();
        String addressDetail = user.getAddressDetail();
        String headImages = user.getHeadImages();

        Map<String, String> map = new HashMap<String, String>();
        map.put(AppConstants.KEY_USER_ID, userId);
        map.put(AppConstants.KEY_USERNAME, username);
        map.put(AppConstants.KEY_USER_PASSWORD, password);
        map.put(AppConstants.KEY_USER_SESSION, session);
        map.put(AppConstants.KEY_USER_SESSION_DATA, sessionData);
        map.put(AppConstants.KEY_USER_LEVEL, userLevel);
        map.put(AppConstants.KEY_NICKNAME, nickname);
        map.put(AppConstants.KEY_SEX, sex);
        map.put(AppConstants.KEY_BIRTHDAY, birthday);
        map.put(AppConstants.KEY_REAL_NAME, realName);
        map.put(AppConstants.KEY_AREA, area);
        map.put(AppConstants.KEY_RESIDENTIAL_AREA, residentialArea);
        map.put(AppConstants.KEY_DETAILED_ADDRESS, addressDetail);
        map.put(AppConstants.KEY_HEAD_IMAGES, headImages);

        // 保存用户数据
        ActivityUtils.saveUserInfo(activity.context, map);

        // 发出登录广播
        BroadcastHelper.sendBroadcast(AppConstants.ACTION_IS_LOGIN, activity.context);

        // 发出头像广播
        BroadcastHelper.sendBroadcast(AppConstants.ACTION_HEAD_IMAGE, activity.context);

        // 已经登录
        UserPrefs.putBoolean(activity.context, AppConstants.KEY_IS_LOGIN, true);

        ToastUtils.show(activity.context, "欢迎您,登陆成功");

        activity.finish();
        ActivityNavigator.applyCloseTransition(activity);
    }

    @Override
    public void onResult(Object result, boolean isValid) {
        onResult((UserInfo) result, isValid);
    }
}
