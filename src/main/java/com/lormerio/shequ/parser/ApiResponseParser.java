/*
 * Reads a server reply's ErrorCode after the inherited checkResponse accepts it. The parse entry
 * point forwards here, so callers get either a successful ApiResponse or null.
 */
package com.lormerio.shequ.parser;

import org.json.JSONException;
import org.json.JSONObject;

import com.lormerio.shequ.model.ApiResponse;

/**
 * 结果解析
 * 
 */
public class ApiResponseParser extends ResultParser {
	/**
	 * Never returns an ApiResponse with success false. A null from checkResponse or a nonzero
	 * ErrorCode yields null.
	 */
	public ApiResponse parseResult(String jsonStr) throws JSONException{
		ApiResponse response = new ApiResponse();
		if(super.checkResponse(jsonStr)!=null){
			JSONObject jsonObject = new JSONObject(jsonStr);	
			
			// getInt throws JSONException when ErrorCode is missing or not an integer, and that
			// goes out of parse instead of giving null.
			int errorCode = jsonObject.getInt("ErrorCode");
			
			if(errorCode == 0){
				response.setSuccess(true);
			} else {
				response = null;
			}
		}  else {
			response = null;
		}
		return response;
	}
	
	@Override
	public Object parse(String jsonStr) throws JSONException {
		return parseResult(jsonStr);
	}

}
