/*
 * Builds the parameter sets for the account, profile and favourite calls, and starts the
 * background threads that send them. Each builder fills a HashMap with the EncryptionKey constant
 * and its own fields, pairs it with the parser that will read the reply, and hands both to
 * ActivityUtils.createRequest without sending anything. The caller passes the returned
 * RequestParams to startRequest or startFavorite. These put a handler in the shared handler field
 * and start a thread that posts the outcome back to it. Only one handler is held at a time, so the
 * latest start call decides which handler replies reach.
 */
package com.lormerio.shequ.ui;

import android.content.Context;
import android.os.Handler;
import android.util.Base64;

import com.lormerio.shequ.net.RequestParams;
import com.lormerio.shequ.parser.HeadImageParser;
import com.lormerio.shequ.parser.ApiResponseParser;
import com.lormerio.shequ.parser.UserInfoParser;
import com.lormerio.shequ.parser.UserParser;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.DeviceInfo;

import java.util.HashMap;

public class ApiRequests {

	/**
	 * The threads read this field when they post their result, not when they are created, so the
	 * handler present at send time receives the message.
	 */
	Handler	handler;

	public RequestParams sendSms(Context context, String phone) {
		String url = AppConstants.URL_SEND_SMS;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("EncryptionKey", AppConstants.ENCRYPTED_SECRET);
		params.put("SmsTo", phone);
		return ActivityUtils.createRequest(url, params, new ApiResponseParser(), context);
	}
	
	public RequestParams verifyCode(Context context, String userName,String code) {
		String url = AppConstants.URL_VERIFY_CODE;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("EncryptionKey", AppConstants.ENCRYPTED_SECRET);
		params.put("UserName", userName);
		params.put("MessageCode", code);
		return ActivityUtils.createRequest(url, params, new ApiResponseParser(), context);
	}

	/**
	 * stype, title and titleGuid are sent unchanged; the creator fields come from saved
	 * preferences rather than from arguments.
	 */
	public RequestParams addCollection(Context context,String stype,String title,String titleGuid) {
		
		String url = AppConstants.URL_ADD_COLLECTION;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("EncryptionKey", AppConstants.ENCRYPTED_SECRET);
		// Both values are read from stored preferences when the request is built, so they must be
		// saved beforehand; whatever getPreference returns for a missing key is sent as it is.
		params.put("CreatedUserID", ActivityUtils.getPreference(context, AppConstants.KEY_USER_ID));
		params.put("CreateUserName", ActivityUtils.getPreference(context, AppConstants.KEY_USERNAME));
		params.put("CollectionModular", stype);
		params.put("CollectionTitle", title);
		params.put("CollectionTitleGuid", titleGuid);
		return ActivityUtils.createRequest(url, params, new ApiResponseParser(), context);
	}

	/**
	 * The seven profile fields are sent as given with no checks here; the user is identified by
	 * the stored user ID under appuserid.
	 */
	public RequestParams updateProfile(Context context,String nickname, String sex, String birthday,  //基本信息设置
			String realName, String area, String residentialArea,
			String detailedAddress) {
		String url = AppConstants.URL_UPDATE_PROFILE;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("EncryptionKey", AppConstants.ENCRYPTED_SECRET);
		params.put("appuserid", ActivityUtils.getPreference(context, AppConstants.KEY_USER_ID));
		params.put("Nickname", nickname);
		params.put("Sex", sex);
		params.put("Birthday", birthday);
		params.put("RealName", realName);
		params.put("Area", area);
		params.put("ResidentialArea", residentialArea);
		params.put("DetailedAddress", detailedAddress);
		return ActivityUtils.createRequest(url, params, new UserParser(), context);
	}

	//更换头像
	public RequestParams uploadAvatar(Context context,String headImgName,byte[] buffer) {
		// Base64.DEFAULT adds line breaks every 76 characters; every 3 bytes become 4 characters,
		// so a 30,000-byte image sends about 40,000 characters.
		String image = Base64.encodeToString(buffer, Base64.DEFAULT);
		
		// The encoded image goes under ImgName and the name under HeadImgName; AvatarHandler later
		// casts a non-null parsed reply to UserInfo.
		String url = AppConstants.URL_UPLOAD_AVATAR;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("EncryptionKey", AppConstants.ENCRYPTED_SECRET);
		params.put("appuserid", ActivityUtils.getPreference(context, AppConstants.KEY_USER_ID));
		params.put("HeadImgName", headImgName);
		params.put("ImgName", image);
		return ActivityUtils.createRequest(url, params, new HeadImageParser(), context);
	}

	//上传头像
	
	public void startRequest(Context context, RequestParams data) {
		// The handler is assigned before the thread starts, so it is already in place when the
		// thread posts.
		handler = new AvatarHandler(this, context);
		new RequestThread(this, context, data).start();
	}
	
	/**
	 * Installs a FavoriteHandler, which only reports success or failure, and hands bool to
	 * FavoriteThread unchanged.
	 */
	public void startFavorite(Boolean bool,Context context, RequestParams data) {
		handler = new FavoriteHandler(this, context);
		new FavoriteThread(this, context, bool,data).start();
	}


	public RequestParams sendResetSms(Context context, String phone) {
		String url = AppConstants.URL_SEND_RESET_SMS;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("EncryptionKey", AppConstants.ENCRYPTED_SECRET);
		params.put("SmsTo", phone);
		return ActivityUtils.createRequest(url, params, new ApiResponseParser(), context);
	}
	/**
	 * Along with the credentials and the SMS code, it sends the OS name, IMEI, OS version and app
	 * version, each read through DeviceInfo at call time.
	 */
	public RequestParams registerWithCode(Context context,String username,String password,String code) {
		
		String url = AppConstants.URL_REGISTER_WITH_CODE;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("EncryptionKey", AppConstants.ENCRYPTED_SECRET);
		params.put("key", "");
		params.put("UserName", username);
		params.put("Password", password);
		params.put("MobileInformation", DeviceInfo.getOsName());
		params.put("Imei", DeviceInfo.getImei(context));
		params.put("OsVersion", DeviceInfo.getOsVersion());
		params.put("AppVersion", DeviceInfo.getVersionName(context));
		params.put("MessageCode", code);
		return ActivityUtils.createRequest(url, params, new UserInfoParser(), context);
	}
	
	/**
	 * The account is identified by the userguid argument, not by a stored preference.
	 */
	public RequestParams changePassword(Context context, String userguid, String oldPassword, String newPassword) {
		String url = AppConstants.URL_CHANGE_PASSWORD;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("EncryptionKey", AppConstants.ENCRYPTED_SECRET);
		params.put("UserGUID", userguid);
		params.put("OldPassword", oldPassword);
		params.put("NewPassword", newPassword);
		return ActivityUtils.createRequest(url, params, new ApiResponseParser(), context);
	}
}
