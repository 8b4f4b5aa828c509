/*
 * Record of one favourite, written through setters and read through getters renamed for the list
 * row: getModelName returns modular, getTitleName returns title and getTime returns createdDate.
 */
package com.lormerio.shequ.model;

/**
 * 我的收藏. rowsCount is the response's RowsCount, the total of the user's favourites.
 */
public class CollectionItem {

	private String guid;
	private String modular;
	private String title;
	private String titleGuid;
	private String createdDate;
	/**
	 * Public with no setter, so it is assigned directly. getTotalCount reads it.
	 */
	public int rowsCount;

	public void setGuid(String guid) { this.guid = guid; }
	public void setModular(String modular) { this.modular = modular; }
	public void setTitle(String title) { this.title = title; }
	public void setTitleGuid(String titleGuid) { this.titleGuid = titleGuid; }
	public void setCreatedDate(String createdDate) { this.createdDate = createdDate; }

	public String getModelName() { return modular; }
	public String getTitleName() { return title; }
	public String getTime() { return createdDate; }
	public int getTotalCount() { return rowsCount; }
}
