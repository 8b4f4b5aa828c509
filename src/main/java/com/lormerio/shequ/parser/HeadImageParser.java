/*
 * Pulls the HeadImages value from a user reply into a UserInfo. Each Entities element replaces the
 * userInfo field, so only the last one is returned. A null response returns null; on a non-zero
 * ErrorCode or an empty array, the field's current value is returned.
 */
package com.lormerio.shequ.parser;

import com.lormerio.shequ.model.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeadImageParser extends ResultParser {

	@Override
	public Object parse(String response) throws JSONException {
		return parseHeadImage(response);
	}

	private UserInfo userInfo;

	public UserInfo parseHeadImage(String response) throws JSONException {

		response = super.checkResponse(response);
		if (response == null)
			return null;
		JSONObject object = new JSONObject(response);
		int error = object.getInt("ErrorCode");

		if (error == 0) {
			JSONArray array = object.getJSONArray("Entities");
			int count = array.length();

			for (int i = 0; i < count; i++) {
				userInfo = new UserInfo();
				String headimages = array.getJSONObject(i).getString(
						"HeadImages");
				userInfo.setHeadImage(headimages);
			}

		}
		return userInfo;
	}
}
