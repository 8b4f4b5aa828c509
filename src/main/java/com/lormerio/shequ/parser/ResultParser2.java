package com.lormerio.shequ.parser;

import org.json.JSONException;
import org.json.JSONObject;

import com.lormerio.shequ.model.ApiResponse;

/**
 * 结果解析
 * 
 */
public class ResultParser2 extends ResultParser {
	/**
	 * Never returns an ApiResponse with success false. A null from checkResponse or a nonzero
	 * ErrorCode yields null.
	 */
	public ApiResponse parseResult(String jsonStr) throws JSONException{
		ApiResponse ar = new ApiResponse();
		if(super.checkResponse(jsonStr)!=null){
			JSONObject jsonObject = new JSONObject(jsonStr);	
			
			int commandqueue_id = jsonObject.getInt("ErrorCode");
			
			if(commandqueue_id == 0){
				ar.setSuccess(true);
			} else {
				ar = null;
			}
		}  else {
			ar = null;
		}
		return ar;
	}
	
	@Override
	public Object parse(String jsonStr) throws JSONException {
		return parseResult(jsonStr);
	}

}
