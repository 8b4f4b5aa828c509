/*
 * Receives the UserInfo returned from saving the profile and copies fourteen of its fields into a
 * map keyed by AppConstants names. It hands the map to ActivityUtils.saveUserInfo, shows a success
 * toast and finishes AccountDetailActivity, whose context serves both the save and the toast.
 */
package com.lormerio.shequ.activity.user.setting;

import com.lormerio.shequ.base.ResultCallback;
import com.lormerio.shequ.model.UserInfo;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.util.AppConstants;

import java.util.HashMap;

class UserInfoSaveCallback implements ResultCallback<UserInfo> {

	final AccountDetailActivity activity;

	UserInfoSaveCallback(AccountDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(UserInfo userInfo, boolean success) {
		// A fresh map is built on each call. The getter results go in as returned, and HashMap
		// accepts null values.
		HashMap<String, String> userMap = new HashMap<String, String>();
		// userInfo must be non-null, since its getters are called with no check.
		userMap.put(AppConstants.KEY_USER_ID, userInfo.getUserId());
		userMap.put(AppConstants.KEY_USERNAME, userInfo.getUsername());
		userMap.put(AppConstants.KEY_USER_PASSWORD, userInfo.getPassword());

		userMap.put(AppConstants.KEY_USER_SESSION, userInfo.getSession());
		userMap.put(AppConstants.KEY_USER_SESSION_DATA, userInfo.getSessionData());

		userMap.put(AppConstants.KEY_USER_LEVEL, userInfo.getUserLevel());

		userMap.put(AppConstants.KEY_NICKNAME, userInfo.getNickname());
		userMap.put(AppConstants.KEY_SEX, userInfo.getSex());
		userMap.put(AppConstants.KEY_BIRTHDAY, userInfo.getBirthday());
		userMap.put(AppConstants.KEY_REAL_NAME, userInfo.getRealName());

		userMap.put(AppConstants.KEY_AREA, userInfo.getArea());
		userMap.put(AppConstants.KEY_RESIDENTIAL_AREA, userInfo.getResidentialArea());
		userMap.put(AppConstants.KEY_DETAILED_ADDRESS, userInfo.getDetailedAddress());

		userMap.put(AppConstants.KEY_HEAD_IMAGES, userInfo.getHeadImage());

		// Runs before the toast and finish, so the stored values are written before the activity
		// closes.
		ActivityUtils.saveUserInfo(activity.context, userMap);

		ToastUtils.show(activity.context, "完善个人信息操作成功");

		activity.finish();
	}
}
