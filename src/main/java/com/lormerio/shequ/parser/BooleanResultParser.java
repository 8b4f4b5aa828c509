/*
 * Reduces a reply to an ApiResponse whose success flag is set only when ErrorCode is 0; a null
 * response gives the ApiResponse as newly constructed, and a missing ErrorCode throws
 * JSONException.
 */
package com.lormerio.shequ.parser;

import com.lormerio.shequ.model.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class BooleanResultParser extends ResultParser {

	public ApiResponse parseBoolean(String response) throws JSONException {
		ApiResponse result = new ApiResponse();

		response = super.checkResponse(response);
		if (response != null) {
			JSONObject object = new JSONObject(response);
			int error = object.getInt("ErrorCode");
			if (error == 0){
				result.setSuccess(true);
			}
		}

		return result;
	}
	@Override
	public Object parse(String response) throws JSONException {
		return parseBoolean(response);
	}

}
