/*
 * Builds Article objects from a news list reply by writing their public fields directly, one
 * Article per Entities element. Null input or a non-zero ErrorCode gives an empty list; any
 * missing key or non-object element throws JSONException.
 */
package com.lormerio.shequ.parser;

import com.lormerio.shequ.model.Article;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListParser extends ResultParser {

	@Override
	public Object parse(String response) throws JSONException {
		return parseList(response);
	}
	
	/**
	 * Returns a raw-typed list holding Articles, so callers cast each element.
	 */
	public List parseList(String response) throws JSONException {
		List list = new ArrayList();
		response = super.checkResponse(response);
		if (response != null){
			JSONObject jsonObject = new JSONObject(response);
			int error = jsonObject.getInt("ErrorCode");
			
			// RowsCount is required before ErrorCode is checked and is stored on each Article
			// unchanged.
			int rowsCount = jsonObject.getInt("RowsCount");
			if (error == 0){
				JSONArray jsonArray = jsonObject.getJSONArray("Entities");
				int count = jsonArray.length();
				for (int i=0;i<count;i++){
					Article article = new Article();
					String newguid = jsonArray.getJSONObject(i).getString("newguid");
					String title = jsonArray.getJSONObject(i).getString("title");
					String content = jsonArray.getJSONObject(i).getString("content");
					String writer = jsonArray.getJSONObject(i).getString("writer");
					// The pic1 key feeds Article.picture.
					String pic1 = jsonArray.getJSONObject(i).getString("pic1");
					String createddate = jsonArray.getJSONObject(i).getString("createddate");
					
					article.guid = newguid;
					article.title = title;
					article.content = content;
					article.writer = writer;
					article.picture = pic1;
					article.createdDate = createddate;
					article.rowsCount = rowsCount;
					list.add(article);
				}
				return list;
			}
		}
		
		return list;
	}

}
