/*
 * Maps a service-agency list reply to BusinessBean objects, one per element of Entities, reading
 * twelve string keys through the bean's setters. A null response or non-zero ErrorCode returns an
 * empty list; any missing key throws JSONException.
 */
package com.lormerio.shequ.parser;

import com.lormerio.shequ.model.BusinessBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceAgencyListParser extends ResultParser {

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
			// RowsCount must exist whatever ErrorCode is, and every bean gets the same value.
			int rowsCount = jsonObject.getInt("RowsCount");

			if (error == 0) {
				JSONArray jsonArray = jsonObject.getJSONArray("Entities");
				int count = jsonArray.length();
				for (int i = 0; i < count; i++) {
					BusinessBean business = new BusinessBean();
					String guid = jsonArray.getJSONObject(i)
							.getString("sraguid");
					String name = jsonArray.getJSONObject(i).getString(
							"sraname");
					// Strips every occurrence of the full-width marker （特） from the name, e.g.
					// （特）Sunrise Home becomes Sunrise Home; names without it are kept as read.
					if (name.contains("（特）")) {
						name = name.replace("（特）", "");
					}
					String address = jsonArray.getJSONObject(i).getString(
							"sraddress");
					String telephone = jsonArray.getJSONObject(i).getString(
							"sratelephone");
					String linkman = jsonArray.getJSONObject(i).getString(
							"sralinkman");
					String servicecontent = jsonArray.getJSONObject(i)
							.getString("sraservicecontent");
					String servicerange = jsonArray.getJSONObject(i).getString(
							"sraservicerange");
					// Two recommendation keys are read: sraisrecommended goes to setRecommended
					// and issraisrecommended to setIsRecommended, so both must be present.
					String isrecommended = jsonArray.getJSONObject(i)
							.getString("sraisrecommended");
					String issraisrecommended = jsonArray.getJSONObject(i)
							.getString("issraisrecommended");
					String srastat = jsonArray.getJSONObject(i).getString(
							"srastat");
					String srapic = jsonArray.getJSONObject(i).getString(
							"srapic");
					String sradistrict = jsonArray.getJSONObject(i).getString(
							"sradistrict");

					business.setGuid(guid);
					business.setAddress(address);
					business.setName(name);
					business.setTelephone(telephone);
					business.setLinkman(linkman);
					business.setServiceContent(servicecontent);
					business.setServiceRange(servicerange);
					business.setRecommended(isrecommended);
					business.setIsRecommended(issraisrecommended);
					business.setStat(srastat);
					business.setPicture(srapic);
					business.setDistrict(sradistrict);
					business.rowsCount = rowsCount;
					list.add(business);
				}
				return list;
			}
		}
		return list;
	}

}
