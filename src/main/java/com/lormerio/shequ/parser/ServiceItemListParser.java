/*
 * Builds a list of GovAffairBean objects from a JSON response, copying fourteen string fields from
 * each element of the Entities array. parse only forwards to parseServiceItems. A null
 * checkResponse result or a nonzero ErrorCode gives back an empty list rather than null. A missing
 * key or malformed JSON throws JSONException to the caller.
 */
package com.lormerio.shequ.parser;

import java.util.ArrayList;

import com.lormerio.shequ.model.GovAffairBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 政务服务项目列表解析
 * 
 */
public class ServiceItemListParser extends ResultParser {
	public ArrayList parseServiceItems(String jsonStr) throws JSONException{
		ArrayList list = new ArrayList();;

		if(super.checkResponse(jsonStr)!=null){
			JSONObject jsonObject = new JSONObject(jsonStr);	
			
			int errorCode = jsonObject.getInt("ErrorCode");
			// Read before the ErrorCode test, so a response missing RowsCount throws even when it
			// reports an error.
			int rows = jsonObject.getInt("RowsCount");
			
			if(errorCode == 0){
				JSONArray cmdArray = jsonObject.getJSONArray("Entities");
				int cmdLength = cmdArray.length();
				
				for (int i = 0; i < cmdLength; i++) {
					GovAffairBean govAffairBean = new GovAffairBean();
						
					// getString throws JSONException when a key is absent, so one incomplete
					// entity aborts the whole parse and no partial list is returned. The local
					// names do not always match their keys, so go by the key-to-setter pairing.
					String guid = cmdArray.getJSONObject(i).getString("chiefnavigationguid");
					String departmentname = cmdArray.getJSONObject(i).getString("headunit");
					String mattersname = cmdArray.getJSONObject(i).getString("mattersname");
					String whetherhandling = cmdArray.getJSONObject(i).getString("whetherhandling");
					String basis = cmdArray.getJSONObject(i).getString("legalbasis");
					String howtogo = cmdArray.getJSONObject(i).getString("reportingconditions");
					String materials = cmdArray.getJSONObject(i).getString("applicationmaterials");
					String flows = cmdArray.getJSONObject(i).getString("handlingprocedures");
					String time = cmdArray.getJSONObject(i).getString("banjietime");
					String charge = cmdArray.getJSONObject(i).getString("charges");
					String address = cmdArray.getJSONObject(i).getString("modifieddate");
					String phone = cmdArray.getJSONObject(i).getString("remarks");
					String caption = cmdArray.getJSONObject(i).getString("hotkeyword");
					String type = cmdArray.getJSONObject(i).getString("type");
										
					govAffairBean.setChiefNavigationGuid(guid);
					govAffairBean.setHeadUnit(departmentname);
					govAffairBean.setMattersName(mattersname);
					govAffairBean.setWhetherHandling(whetherhandling);
					govAffairBean.setLegalBasis(basis);
					govAffairBean.setReportingConditions(howtogo);
					govAffairBean.setApplicationMaterials(materials);
					govAffairBean.setHandlingProcedures(flows);
					govAffairBean.setBanjieTime(time);
					govAffairBean.setCharges(charge);
					govAffairBean.setModifiedDate(address);
					govAffairBean.setRemarks(phone);
					govAffairBean.setHotKeyword(caption);
					govAffairBean.setType(type);	
					// Every bean gets the same response-level RowsCount, so it can be read from
					// any element. An empty Entities array leaves no element to carry it.
					govAffairBean.rowsCount = rows;
					
					list.add(govAffairBean);
				}
			}
		}
		
		return list;
	}
	
	@Override
	public Object parse(String jsonStr) throws JSONException {
		return parseServiceItems(jsonStr);
	}

}
