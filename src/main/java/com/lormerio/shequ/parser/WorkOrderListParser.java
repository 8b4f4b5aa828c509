/*
 * Converts a JSON response into a List of OrderInfo, one per element of Entities, each filled with
 * fifteen string fields and the response's RowsCount. parseWorkOrders holds the logic and parse
 * only forwards to it. The result is empty, never null, when checkResponse returns null or
 * ErrorCode is nonzero.
 */
package com.lormerio.shequ.parser;

import java.util.ArrayList;
import java.util.List;

import com.lormerio.shequ.model.OrderInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkOrderListParser extends ResultParser {
	public List parseWorkOrders(String jsonStr) throws JSONException{
		List list = new ArrayList();;

		if(super.checkResponse(jsonStr)!=null){
			JSONObject jsonObject = new JSONObject(jsonStr);	
			
			int errorCode = jsonObject.getInt("ErrorCode");
			// Read before the ErrorCode test, so a missing RowsCount throws JSONException even for
			// an error response.
			int rows = jsonObject.getInt("RowsCount");
			
			if(errorCode == 0){
				JSONArray cmdArray = jsonObject.getJSONArray("Entities");
				int cmdLength = cmdArray.length();
				
				for (int i = 0; i < cmdLength; i++) {
					OrderInfo orderInfo = new OrderInfo();
								
					// Every key must be present in every entity, because getString throws
					// JSONException on an absent key and the list built so far is abandoned.
					String workordersguid = cmdArray.getJSONObject(i).getString("workordersguid");
					String jobno = cmdArray.getJSONObject(i).getString("jobno");
					String createddate = cmdArray.getJSONObject(i).getString("createddate");
					String processingstatus = cmdArray.getJSONObject(i).getString("processingstatus");
					String type = cmdArray.getJSONObject(i).getString("type");
					String actualbusiness = cmdArray.getJSONObject(i).getString("actualbusiness");
					String businessphone = cmdArray.getJSONObject(i).getString("businessphone");
					String businessaddress = cmdArray.getJSONObject(i).getString("businessaddress");
					String businessmantype = cmdArray.getJSONObject(i).getString("businessmantype");
					String contactname = cmdArray.getJSONObject(i).getString("contactname");
					String sex = cmdArray.getJSONObject(i).getString("sex");
					String phone = cmdArray.getJSONObject(i).getString("phone");
					String address = cmdArray.getJSONObject(i).getString("address");
					String customerrequirements = cmdArray.getJSONObject(i).getString("customerrequirements");
					// The JSON key is createusername, without the d in the local name, so any
					// rename on either side must keep this key.
					String createdusername = cmdArray.getJSONObject(i).getString("createusername");
					
					orderInfo.setWorkOrdersGuid(workordersguid);
					orderInfo.setJobNo(jobno);
					orderInfo.setCreateUserName(createdusername);
					orderInfo.setCreatedDate(createddate);
					orderInfo.setProcessingStatus(processingstatus);
					orderInfo.setType(type);
					orderInfo.setActualBusiness(actualbusiness);
					orderInfo.setBusinessPhone(businessphone);
					orderInfo.setBusinessAddress(businessaddress);
					orderInfo.setBusinessManType(businessmantype);
					orderInfo.setContactName(contactname);
					orderInfo.setSex(sex);
					orderInfo.setPhone(phone);
					orderInfo.setAddress(address);
					orderInfo.setCustomerRequirements(customerrequirements);
					
					// Each OrderInfo receives the same response-level value, so RowsCount can be
					// taken from any element of a non-empty list.
					orderInfo.rowsCount = rows;
					
					list.add(orderInfo);
				}
			}
		}
		
		return list;
	}
	@Override
	public Object parse(String jsonStr) throws JSONException {
		return parseWorkOrders(jsonStr);
	}

}
