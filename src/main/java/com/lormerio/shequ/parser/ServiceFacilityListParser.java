/*
 * Builds FacilityItem objects from a service-facility list reply, one per Entities element,
 * copying sixteen sf-prefixed string keys through the item's setters. A null response or non-zero
 * ErrorCode returns an empty ArrayList. A missing key, a non-object element or an absent RowsCount
 * throws JSONException.
 */
package com.lormerio.shequ.parser;

import com.lormerio.shequ.model.FacilityItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceFacilityListParser extends ResultParser {

	@Override
	public Object parse(String response) throws JSONException {
		return parseList(response);
	}

	public ArrayList parseList(String response) throws JSONException {
		ArrayList list = new ArrayList();
		response = super.checkResponse(response);
		if (response != null) {
			JSONObject jsonObject = new JSONObject(response);
			int error = jsonObject.getInt("ErrorCode");
			// RowsCount is read before the ErrorCode test and copied onto every item; e.g. 8
			// entities with RowsCount 120 give 8 items, each holding 120.
			int rowsCount = jsonObject.getInt("RowsCount");
			
			if (error == 0) {
				JSONArray jsonArray = jsonObject.getJSONArray("Entities");
				int count = jsonArray.length();
				
				for (int i = 0; i < count; i++){
					// Each element gets a fresh item, so entries share no state.
					FacilityItem power = new FacilityItem();
					
					String guid = jsonArray.getJSONObject(i).getString("sfguid");
					String name = jsonArray.getJSONObject(i).getString("sfname");
					String address = jsonArray.getJSONObject(i).getString("sfaddress");
					String businessHours = jsonArray.getJSONObject(i).getString("sfbusinesshours");
					String telephone = jsonArray.getJSONObject(i).getString("sftelephone");
					String areacovered = jsonArray.getJSONObject(i).getString("sfareacovered");
					String staff = jsonArray.getJSONObject(i).getString("sfstaff");
					String mainproject = jsonArray.getJSONObject(i).getString("sfmainproject");
					String introduction = jsonArray.getJSONObject(i).getString("sfintroduction");
					String pic = jsonArray.getJSONObject(i).getString("sfpic");
					String district = jsonArray.getJSONObject(i).getString("sfdistrict");
					String type = jsonArray.getJSONObject(i).getString("sftype");
					// Key spellings such as sflegaperson and sfbednumbe must match the reply
					// exactly; a mismatch throws rather than leaving the field empty.
					String legalPerson = jsonArray.getJSONObject(i).getString("sflegaperson");
					// The bed number stays a string; nothing here checks that it is numeric.
					String bednumber = jsonArray.getJSONObject(i).getString("sfbednumbe");
					String nature = jsonArray.getJSONObject(i).getString("sfnature");
					String zipcode = jsonArray.getJSONObject(i).getString("sfzipcode");
					
					power.setGuid(guid);
					power.setName(name);
					power.setAddress(address);
					power.setBusinessHours(businessHours);
					power.setTelephone(telephone);
					power.setAreaCovered(areacovered);
					power.setStaff(staff);
					power.setMainProject(mainproject);
					power.setIntroduction(introduction);
					power.setPicture(pic);
					power.setDistrict(district);
					power.setType(type);
					power.setLegalPerson(legalPerson);
					power.setBedNumber(bednumber);
					power.setNature(nature);
					power.setZipCode(zipcode);
					power.rowsCount = rowsCount;
					list.add(power);
				}
				return list;
			}
		}
		
		return list;
	}
}
