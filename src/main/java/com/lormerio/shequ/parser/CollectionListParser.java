/*
 * Parses a collection-list reply into CollectionItem objects, one per element of the Entities
 * array. The result is never null: a null response or non-zero ErrorCode gives an empty list,
 * while a missing key or malformed JSON throws JSONException, which NetworkHelper turns into a
 * null result.
 */
package com.lormerio.shequ.parser;

import com.lormerio.shequ.model.CollectionItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionListParser extends ResultParser {

	@Override
	public Object parse(String response) throws JSONException {

		return parseList(response);
	}

	public List parseList(String response) throws JSONException {
		List list = new ArrayList();
		response = super.checkResponse(response);
		if (response != null) {
			JSONObject jsonObject = new JSONObject(response);
			int error = jsonObject.getInt("ErrorCode");

			// RowsCount is required even when ErrorCode is non-zero; its value is copied onto
			// every item, e.g. RowsCount 37 with 10 entities gives 10 items each holding 37.
			int rowsCount = jsonObject.getInt("RowsCount");
			if (error == 0) {
				JSONArray jsonArray = jsonObject.getJSONArray("Entities");
				int count = jsonArray.length();
				for (int i = 0; i < count; i++) {
					CollectionItem collectionItem = new CollectionItem();
					String collectionguid = jsonArray.getJSONObject(i).getString(
							"collectionguid");
					String collectionmodular = jsonArray.getJSONObject(i).getString(
							"collectionmodular");
					String collectiontitle = jsonArray.getJSONObject(i).getString(
							"collectiontitle");
					String collectionTitleGuid = jsonArray.getJSONObject(i).getString(
							"collectiontitleguid");
					String createdDate = jsonArray.getJSONObject(i).getString(
							"createddate");
					
					collectionItem.setGuid(collectionguid);
					collectionItem.setModular(collectionmodular);
					collectionItem.setTitle(collectiontitle);
					collectionItem.setTitleGuid(collectionTitleGuid);
					collectionItem.setCreatedDate(createdDate);
					collectionItem.rowsCount = rowsCount;
					
					list.add(collectionItem);
				}
				return list;
			}
		}
		return list;
	}

}
