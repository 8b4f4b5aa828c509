/*
 * Handles a login result by storing the returned user's profile, telling listening screens and
 * closing LoginActivity. The order matters: the user map is saved before the login and head-image
 * broadcasts go out, because LoginStateReceiver and AvatarChangeReceiver read the username and
 * head image back from preferences, not from the intent. After that the logged-in flag is set and
 * the screen closes.
 */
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

class LoginResultCallback implements ResultCallback<UserInfo> {

    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * user must be non-null, because every getter is called on it without a check. The success
     * flag is not read.
     */
    @Override
    public void onResult(UserInfo user, boolean success) {
        // All fourteen profile fields go into one map so that saveUserInfo stores them in a single
        // call under the AppConstants keys the other screens read back.
        Map<String, String> map = new HashMap<String, String>();
        map.put(AppConstants.KEY_USER_ID, user.getUserId());
        map.put(AppConstants.KEY_USERNAME, user.getUsername());
        map.put(AppConstants.KEY_USER_PASSWORD, user.getPassword());
        map.put(AppConstants.KEY_USER_SESSION, user.getSession());
        map.put(AppConstants.KEY_USER_SESSION_DATA, user.getSessionData());
        map.put(AppConstants.KEY_USER_LEVEL, user.getUserLevel());
        map.put(AppConstants.KEY_NICKNAME, user.getNickname());
        map.put(AppConstants.KEY_SEX, user.getSex());
        map.put(AppConstants.KEY_BIRTHDAY, user.getBirthday());
        map.put(AppConstants.KEY_REAL_NAME, user.getRealName());
        map.put(AppConstants.KEY_AREA, user.getArea());
        map.put(AppConstants.KEY_RESIDENTIAL_AREA, user.getResidentialArea());
        map.put(AppConstants.KEY_DETAILED_ADDRESS, user.getDetailedAddress());
        map.put(AppConstants.KEY_HEAD_IMAGES, user.getHeadImage());

        // 保存用户数据
        ActivityUtils.saveUserInfo(activity.context, map);

        // 发出登录广播
        BroadcastHelper.sendBroadcast(AppConstants.ACTION_IS_LOGIN, activity.context);

        // 发出头像广播
        BroadcastHelper.sendBroadcast(AppConstants.ACTION_HEAD_IMAGE, activity.context);

        // 已经登录
        UserPrefs.putBoolean(activity.context, AppConstants.KEY_IS_LOGIN, true);

        ToastUtils.show(activity.context, "欢迎您,登陆成功");

        // Finishing and the close transition come last, after every value is stored and both
        // broadcasts are sent.
        activity.finish();
        ActivityNavigator.applyCloseTransition(activity);
    }
}
