/*
 * Serializable question-and-answer record, filled through setters. getDate and getTime are the
 * only getters that derive their value, splitting createdDate at its first space. Every other
 * getter returns its field as set, for example getQuestion returns civilAffairsAsk.
 */
package com.lormerio.shequ.model;

import java.io.Serializable;

/**
 * 民政解读问答. createdDate reads "date time"; the list row shows its two parts apart.
 */
public class Consultation implements Serializable {

	private String readingGuid;
	private String civilAffairsAsk;
	private String civilAffairsAnswer;
	private String createdDate;
	private String writer;
	private String hotKeyword;
	private String type;
	/**
	 * Public with no setter. getTotalCount reads it.
	 */
	public int rowsCount;

	public void setReadingGuid(String readingGuid) { this.readingGuid = readingGuid; }
	public void setCivilAffairsAsk(String civilAffairsAsk) { this.civilAffairsAsk = civilAffairsAsk; }
	public void setCivilAffairsAnswer(String civilAffairsAnswer) { this.civilAffairsAnswer = civilAffairsAnswer; }
	public void setCreatedDate(String createdDate) { this.createdDate = createdDate; }
	public void setWriter(String writer) { this.writer = writer; }
	public void setHotKeyword(String hotKeyword) { this.hotKeyword = hotKeyword; }
	public void setType(String type) { this.type = type; }

	public String getId() { return readingGuid; }
	public String getQuestion() { return civilAffairsAsk; }
	public String getAnswer() { return civilAffairsAnswer; }
	public String getWriter() { return writer; }
	public String getCreationTime() { return createdDate; }
	/**
	 * Returns everything before the first space, so "X Y" gives "X". A null createdDate throws
	 * NullPointerException.
	 */
	public String getDate() { return createdDate.split(" ")[0]; }
	/**
	 * Cuts off the date part by its length and trims what is left. "X Y" gives "Y", and a value
	 * without a space gives an empty string.
	 */
	public String getTime() { return createdDate.substring(getDate().length()).trim(); }
	public int getTotalCount() { return rowsCount; }
}
