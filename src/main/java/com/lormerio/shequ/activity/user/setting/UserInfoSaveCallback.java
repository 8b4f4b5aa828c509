package com.lormerio.shequ.activity.user.setting;

import com.lormerio.shequ.base.ResultCallback;
import com.lormerio.shequ.model.UserInfo;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.util.AppConstants;

import java.util.HashMap;

/**
 * Handles the result of saving the profile. It stores the returned user fields locally, shows a
 * toast and closes AccountDetailActivity.
 */
class UserInfoSaveCallback implements ResultCallback {

	final AccountDetailActivity activity;

	/// Constructeur

	UserInfoSaveCallback(AccountDetailActivity activity) {
		this.activity = activity;
	}

	/// Public

	public void saveUserInfo(UserInfo userInfo, boolean isOk) {
		String strUserId = userInfo.getUserId();
		String strUsername = userInfo.getUsername();
		String strPassword = userInfo.getPassword();
		String strSessionId = userInfo.getSessionId();// sessionId
		String strSessionData = userInfo.getSessionData();// sessionData
		String strUserLevel = userInfo.getUserLevel();
		String strNickname = userInfo.getNickname();
		String strSex = userInfo.getSex();
		String strBirthday = userInfo.getBirthday();
		String strRealName = userInfo.getRealName();

		String strArea = userInfo.getArea();
		String strResidentialArea = userInfo.getResidentialArea();
		String strDetailedAddress = userInfo.getDetailedAddress();

		String strHeadImages = userInfo.getHeadImages();

		// HashMap accepts null values, so a field missing from UserInfo is passed on as null
		// rather than skipped.
		HashMap<String, String> userMap = new HashMap<String, String>();
		userMap.put(AppConstants.KEY_USER_ID, strUserId);
		userMap.put(AppConstants.KEY_USERNAME, strUsername);
		userMap.put(AppConstants.KEY_USER_PASSWORD, strPassword);

		userMap.put(AppConstants.KEY_USER_SESSION, strSessionId);
		userMap.put(AppConstants.KEY_USER_SESSION_DATA, strSessionData);

		userMap.put(AppConstants.KEY_USER_LEVEL, strUserLevel);

		userMap.put(AppConstants.KEY_NICKNAME, strNickname);
		userMap.put(AppConstants.KEY_SEX, strSex);
		userMap.put(AppConstants.KEY_BIRTHDAY, strBirthday);
		userMap.put(AppConstants.KEY_REAL_NAME, strRealName);

		userMap.put(AppConstants.KEY_AREA, strArea);
		userMap.put(AppConstants.KEY_RESIDENTIAL_AREA, strResidentialArea);
		userMap.put(AppConstants.KEY_DETAILED_ADDRESS, strDetailedAddress);

		userMap.put(AppConstants.KEY_HEAD_IMAGES, strHeadImages);

		// Saved before finish() so the stored data is already written when the previous screen
		// resumes.
		ActivityUtils.saveUserInfo(activity.context, userMap);

		ToastUtils.show(activity.context, "完善个人信息操作成功");

		activity.finish();
	}

	@Override
	public void onResult(Object result, boolean isOk) {
		// The result must be a UserInfo. Any other type throws ClassCastException, and null throws
		// NullPointerException at getUserId.
		saveUserInfo((UserInfo) result, isOk);
	}
}
