/*
 * Reads a user reply into a UserInfo, copying fourteen lowercase keys from each Entities element
 * through the setters. Each element replaces the userInfo field, so with several entities only the
 * last is returned. A null response returns null. On a non-zero ErrorCode the field is returned
 * unchanged; on a parser's first use that is null, so NetworkHelper goes on to return the reply's
 * ErrorMessage.
 */
package com.lormerio.shequ.parser;

import com.lormerio.shequ.model.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserParser extends ResultParser {

	@Override
	public Object parse(String response) throws JSONException {
		return parseUser(response);
	}
	/**
	 * Kept between calls on the same parser instance; each successful parse overwrites it.
	 */
	private UserInfo userInfo;

	public UserInfo parseUser(String response) throws JSONException {
		
		response = super.checkResponse(response);
		if (response == null)
			return null;
		JSONObject object = new JSONObject(response);
		int error = object.getInt("ErrorCode");

		if (error == 0) {
			JSONArray array = object.getJSONArray("Entities");
			int count = array.length();
			
			for (int i=0;i<count;i++){
				userInfo = new UserInfo();
				String guid = array.getJSONObject(i).getString("userguid");
				String username = array.getJSONObject(i).getString("username");
				String password = array.getJSONObject(i).getString("password");
				String usersession = array.getJSONObject(i).getString("usersession");
				String sessiondate = array.getJSONObject(i).getString("sessiondate");
				String viewlevel = array.getJSONObject(i).getString("viewlevel");
				String nickname = array.getJSONObject(i).getString("nickname");
				String sex = array.getJSONObject(i).getString("sex");
				String birthday = array.getJSONObject(i).getString("birthday");
				String realname = array.getJSONObject(i).getString("realname");
				String area = array.getJSONObject(i).getString("area");
				String residentialarea = array.getJSONObject(i).getString("residentialarea");
				String detailedaddress = array.getJSONObject(i).getString("detailedaddress");
				// This parser reads lowercase headimages while HeadImageParser reads HeadImages;
				// JSON keys are case-sensitive, so each needs the casing its reply uses.
				String headImages = array.getJSONObject(i).getString("headimages");
				userInfo.setGuid(guid);
				userInfo.setUsername(username);
				userInfo.setPassword(password);
				userInfo.setSession(usersession);
				userInfo.setSessionDate(sessiondate);
				userInfo.setViewLevel(viewlevel);
				userInfo.setNickname(nickname);
				userInfo.setSex(sex);
				userInfo.setBirthday(birthday);
				userInfo.setRealName(realname);
				userInfo.setArea(area);
				userInfo.setResidentialArea(residentialarea);
				userInfo.setDetailedAddress(detailedaddress);
				userInfo.setHeadImage(headImages);
				
			
			}
			
		}
		return userInfo;
	}
}
