/*
 * Turns an error-correction list reply into ErrorCorrection objects, one per Entities element,
 * each field read with getString, so every listed key must be present. A null response or non-zero
 * ErrorCode yields an empty list. A missing key throws JSONException to the caller, which
 * NetworkHelper turns into a null result.
 */
package com.lormerio.shequ.parser;

import com.lormerio.shequ.model.ErrorCorrection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ErrorCorrectionListParser extends ResultParser {

	public List parseList(String response) throws JSONException {
		List list = new ArrayList();
		response = super.checkResponse(response);
		if (response != null){
			JSONObject jsonObject = new JSONObject(response);
			int error = jsonObject.getInt("ErrorCode");
			// RowsCount must be present whatever ErrorCode says, and it is the same on every item;
			// e.g. RowsCount 25 stores 25 on every correction built.
			int rowsCount = jsonObject.getInt("RowsCount");
			if (error == 0) {
				JSONArray jsonArray = jsonObject.getJSONArray("Entities");
				int count = jsonArray.length();

				for (int i = 0; i < count; i++) {
					ErrorCorrection correction = new ErrorCorrection();
					String guid = jsonArray.getJSONObject(i).getString(
							"errorcorrectionguid");
					String modulename = jsonArray.getJSONObject(i).getString(
							"modulename");
					String title = jsonArray.getJSONObject(i).getString(
							"errortitle");
					String createddate = jsonArray.getJSONObject(i).getString(
							"createddate");
					String errorpoint = jsonArray.getJSONObject(i).getString(
							"errorpoint");
					String processingstatus = jsonArray.getJSONObject(i)
							.getString("processingstatus");
					String reply = jsonArray.getJSONObject(i).getString("reply");
					String contact = jsonArray.getJSONObject(i).getString(
							"contact");
					correction.setGuid(guid);
					correction.setModuleName(modulename);
					correction.setTitle(title);
					correction.setCreatedDate(createddate);
					correction.setErrorPoint(errorpoint);
					correction.setProcessingStatus(processingstatus);
					correction.setReply(reply);
					correction.setContact(contact);
					correction.rowsCount = rowsCount;
					
					list.add(correction);
				}
				return list;
			}
		}

		return list;
	}

	@Override
	public Object parse(String response) throws JSONException {
		return parseList(response);
	}

}
