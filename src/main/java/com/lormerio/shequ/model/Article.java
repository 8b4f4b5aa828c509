/*
 * Serializable record of one news or notice item, with public fields and read-only getters.
 * Several getters return the same field under different names.
 */
package com.lormerio.shequ.model;

import java.io.Serializable;

/**
 * 资讯/公告. NewsListParser and NoticeListParser fill the fields directly; rowsCount is the
 * response's RowsCount, the total of the search.
 */
public class Article implements Serializable {

	public String guid;
	public String title;
	public String content;
	public String writer;
	public String picture;
	public String createdDate;
	public String summary;
	public int rowsCount;

	public String getTitleId() { return guid; }
	public String getTitle() { return title; }
	public String getContent() { return content; }
	/**
	 * getAuthor and getCreator both return writer, and getDate and getTime both return
	 * createdDate.
	 */
	public String getAuthor() { return writer; }
	public String getCreator() { return writer; }
	public String getImageUrl() { return picture; }
	public String getDate() { return createdDate; }
	public String getTime() { return createdDate; }
	/**
	 * Reads the public rowsCount, which has no setter and is assigned directly.
	 */
	public int getTotalCount() { return rowsCount; }
}
