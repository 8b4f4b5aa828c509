/*
 * Parses a product list reply into OldManGoodsBean objects, one per element of the Entities array,
 * copying seventeen string keys through the bean's setters. The keys must match the reply's
 * spelling exactly; modle and vdeo, for instance, feed setModel and setVideo. A null response or
 * non-zero ErrorCode yields an empty ArrayList. A missing key, a non-object element or an absent
 * RowsCount throws JSONException out of parseList.
 */
package com.lormerio.shequ.parser;

import com.lormerio.shequ.model.OldManGoodsBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListParser extends ResultParser {

	@Override
	public Object parse(String response) throws JSONException {
		return parseList(response);
	}

	public ArrayList parseList(String response) throws JSONException {
		// The list is created before the checks, so every path that does not throw returns a list.
		ArrayList list = new ArrayList();
		response = super.checkResponse(response);
		if (response != null) {
			JSONObject jsonObject = new JSONObject(response);
			int error = jsonObject.getInt("ErrorCode");
			// RowsCount is read even when ErrorCode is non-zero, so it must always be present;
			// each bean receives the same value.
			int rowsCount = jsonObject.getInt("RowsCount");
			
			if (error == 0) {
				JSONArray jsonArray = jsonObject.getJSONArray("Entities");
				int count = jsonArray.length();
				
				for (int i = 0; i < count; i++){
					OldManGoodsBean product = new OldManGoodsBean();
					
					String articlesguid = jsonArray.getJSONObject(i).getString("articlesguid");
					String name = jsonArray.getJSONObject(i).getString("name");
					String productname = jsonArray.getJSONObject(i).getString("productname");
					String brand = jsonArray.getJSONObject(i).getString("brand");
					String origin = jsonArray.getJSONObject(i).getString("origin");
					String modle = jsonArray.getJSONObject(i).getString("modle");
					String type = jsonArray.getJSONObject(i).getString("type");
					String describe = jsonArray.getJSONObject(i).getString("describe");
					String applicablepeople = jsonArray.getJSONObject(i).getString("applicablepeople");
					// Prices stay strings exactly as sent, and no number parsing happens here, so
					// a value such as 12.50 passes through untouched.
					String marketprice = jsonArray.getJSONObject(i).getString("marketprice");
					String preferentialprice = jsonArray.getJSONObject(i).getString("preferentialprice");
					String contact = jsonArray.getJSONObject(i).getString("contact");
					String contactway = jsonArray.getJSONObject(i).getString("contactway");
					String pic = jsonArray.getJSONObject(i).getString("pic");
					String vdeo = jsonArray.getJSONObject(i).getString("vdeo");
					String booth = jsonArray.getJSONObject(i).getString("booth");
					String datasources = jsonArray.getJSONObject(i).getString("datasources");
					
					product.setGuid(articlesguid);
					product.setName(name);
					product.setProductName(productname);
					product.setBrand(brand);
					product.setOrigin(origin);
					product.setModel(modle);
					product.setType(type);
					product.setDescription(describe);
					product.setApplicablePeople(applicablepeople);
					product.setMarketPrice(marketprice);
					product.setPreferentialPrice(preferentialprice);
					product.setContact(contact);
					product.setContactWay(contactway);
					product.setPicture(pic);
					product.setVideo(vdeo);
					product.setBooth(booth);
					product.setDataSources(datasources);
					product.rowsCount = rowsCount;
					list.add(product);
				}
				return list;
			}
		}
		
		return list;
	}
}
