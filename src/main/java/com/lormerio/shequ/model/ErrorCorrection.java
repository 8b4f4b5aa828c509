/*
 * Record of one error report filed by the user, written through setters and read under list-row
 * names. getModelName returns moduleName, getTitleName returns title, getContent returns
 * errorPoint and getTime returns createdDate.
 */
package com.lormerio.shequ.model;

/**
 * 我的纠错. rowsCount is the response's RowsCount, the total of the user's reports.
 */
public class ErrorCorrection {

	private String guid;
	private String moduleName;
	private String title;
	private String createdDate;
	private String errorPoint;
	private String processingStatus;
	private String reply;
	private String contact;
	/**
	 * Public with no setter, so it is assigned directly. getTotalCount reads it.
	 */
	public int rowsCount;

	public void setGuid(String guid) { this.guid = guid; }
	public void setModuleName(String moduleName) { this.moduleName = moduleName; }
	public void setTitle(String title) { this.title = title; }
	public void setCreatedDate(String createdDate) { this.createdDate = createdDate; }
	public void setErrorPoint(String errorPoint) { this.errorPoint = errorPoint; }
	public void setProcessingStatus(String processingStatus) { this.processingStatus = processingStatus; }
	public void setReply(String reply) { this.reply = reply; }
	public void setContact(String contact) { this.contact = contact; }

	public String getModelName() { return moduleName; }
	public String getTitleName() { return title; }
	public String getContent() { return errorPoint; }
	public String getTime() { return createdDate; }
	/**
	 * getContactText returns contact.
	 */
	public String getContactText() { return contact; }
	public int getTotalCount() { return rowsCount; }
}
