/*
 * Parses a response whose Entities is a single object, not an array, into one UserInfo carrying
 * guid, name, password, session, session date and view level.
 */
package com.lormerio.shequ.parser;

import org.json.JSONException;
import org.json.JSONObject;

import com.lormerio.shequ.model.UserInfo;

public class UserInfoParser extends ResultParser {
	public UserInfo parseUserInfo(String jsonStr) throws JSONException{
		// Stays null unless checkResponse returns non-null and ErrorCode is 0. Callers of both
		// parseUserInfo and parse must therefore handle null, unlike the list parsers, which
		// return empty lists.
		UserInfo userInfo = null;

		if(super.checkResponse(jsonStr)!=null){
			JSONObject jsonObject = new JSONObject(jsonStr);	
			
			int errorCode = jsonObject.getInt("ErrorCode");

			
			if(errorCode == 0){
				userInfo = new UserInfo();
				
				JSONObject resultObject = jsonObject.getJSONObject("Entities");
				
				String UserGuid = resultObject.getString("UserGUID");
				String UserName = resultObject.getString("UserName");
				String Password = resultObject.getString("Password");
				String UserSession = resultObject.getString("UserSession");
				String SessionDate = resultObject.getString("SessionDate");
				String ViewLevel = resultObject.getString("ViewLevel");
				
				userInfo.setGuid(UserGuid);
				userInfo.setUsername(UserName);
				userInfo.setPassword(Password);
				userInfo.setSession(UserSession);
				userInfo.setSessionDate(SessionDate);
				userInfo.setViewLevel(ViewLevel);
			}
		}
		
		return userInfo;
	}
	@Override
	public Object parse(String jsonStr) throws JSONException {
		return parseUserInfo(jsonStr);
	}
}
