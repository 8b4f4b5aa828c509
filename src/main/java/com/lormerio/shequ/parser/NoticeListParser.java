/*
 * Turns a notice list reply into Article objects, one per element of Entities and in the array's
 * order. parse forwards to parseList, and the string that checkResponse returns is the one parsed.
 * Every Article also receives the reply-wide RowsCount, so a page of 10 out of 57 rows gives each
 * item 57.
 */
package com.lormerio.shequ.parser;

import com.lormerio.shequ.model.Article;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListParser extends ResultParser {

	@Override
	public Object parse(String response) throws JSONException {
		return parseList(response);
	}

	/**
	 * Never returns null. A null response or nonzero ErrorCode yields an empty list.
	 */
	public List parseList(String response) throws JSONException {
		List list = new ArrayList();
		response = super.checkResponse(response);
		if (response != null) {
			JSONObject jsonObject = new JSONObject(response);
			// A missing or non-integer ErrorCode throws JSONException to the caller rather than
			// giving an empty list.
			int error = jsonObject.getInt("ErrorCode");
			
			// Required even in error responses, because it is read before ErrorCode is checked.
			int rowsCount = jsonObject.getInt("RowsCount");
			if (error == 0) {
				// With ErrorCode 0, Entities must be present or getJSONArray throws; an empty
				// array gives an empty list.
				JSONArray jsonArray = jsonObject.getJSONArray("Entities");
				int count = jsonArray.length();
				for (int i = 0; i < count; i++) {
					Article article = new Article();
					// All seven keys must exist in every entity. A missing one throws and discards
					// every item.
					String aaguid = jsonArray.getJSONObject(i).getString(
							"aaguid");
					String projectName = jsonArray.getJSONObject(i).getString(
							"projectname");
					String content = jsonArray.getJSONObject(i).getString(
							"content");
					String summary = jsonArray.getJSONObject(i)
							.getString("summary");
					String writer = jsonArray.getJSONObject(i)
							.getString("writer");
					String picUrl = jsonArray.getJSONObject(i)
							.getString("picurl");
					String createddate = jsonArray.getJSONObject(i).getString(
							"createddate");

					article.guid = aaguid;
					// "projectname" maps to title and "picurl" to picture, so these Articles can
					// be shown like news items. Only this parser fills summary.
					article.title = projectName;
					article.content = content;
					article.writer = writer;
					article.picture = picUrl;
					article.summary = summary;
					article.createdDate = createddate;
					// Total rows of the whole result, repeated on each item so a list screen can
					// read it from any element.
					article.rowsCount = rowsCount;
					list.add(article);
				}
				return list;
			}
		}

		return list;
	}

}
