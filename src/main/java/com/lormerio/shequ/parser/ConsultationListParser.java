/*
 * Turns a JSON response string into a list of Consultation objects, one per element of its
 * Entities array. parseConsultations does the work and parse only forwards to it. The list stays
 * empty unless checkResponse returns non-null and ErrorCode is 0, so callers get an empty list
 * rather than null in those cases.
 */
package com.lormerio.shequ.parser;

import java.util.ArrayList;

import com.lormerio.shequ.model.Consultation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 便民资讯信息列表解析
 * 
 */
public class ConsultationListParser extends ResultParser {
	public ArrayList parseConsultations(String jsonStr) throws JSONException{
		ArrayList list = new ArrayList();;

		if(super.checkResponse(jsonStr)!=null){
			JSONObject jsonObject = new JSONObject(jsonStr);	
			
			// RowsCount is read before ErrorCode is tested, so a response without it throws
			// JSONException even when ErrorCode is nonzero.
			int errorCode = jsonObject.getInt("ErrorCode");
			int rows = jsonObject.getInt("RowsCount");
			
			if(errorCode == 0){
				JSONArray cmdArray = jsonObject.getJSONArray("Entities");
				int cmdLength = cmdArray.length();
				
				for (int i = 0; i < cmdLength; i++) {
					Consultation consultation = new Consultation();
						
					// Each key feeds the setter in the same position below, so when changing a
					// field, follow the key-to-setter pairing rather than the local variable
					// names.
					String town_id = cmdArray.getJSONObject(i).getString("readingguid");
					String ask_time = cmdArray.getJSONObject(i).getString("civilaffairsask");
					String ask_content = cmdArray.getJSONObject(i).getString("civilaffairsanswer");
					String ansewer_time = cmdArray.getJSONObject(i).getString("createddate");
					String ansewer_content = cmdArray.getJSONObject(i).getString("writer");
					String charge = cmdArray.getJSONObject(i).getString("hotkeyword");
					String whetherhandling = cmdArray.getJSONObject(i).getString("type");
					
					consultation.setReadingGuid(town_id);
					consultation.setCivilAffairsAsk(ask_time);
					consultation.setCivilAffairsAnswer(ask_content);
					consultation.setCreatedDate(ansewer_time);
					consultation.setWriter(ansewer_content);
					consultation.setHotKeyword(charge);
					consultation.setType(whetherhandling);	
					// Every Consultation gets the same response-level RowsCount, so a caller can
					// read it from any element of a non-empty list.
					consultation.rowsCount = rows;
					
					list.add(consultation);
				}
			}
		}
		
		return list;
	}
	
	@Override
	public Object parse(String jsonStr) throws JSONException {
		return parseConsultations(jsonStr);
	}

}
