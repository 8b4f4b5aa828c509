/*
 * Serializable service-provider record, filled through setters and read through getters whose
 * names differ from the fields. Several getters alias a single field, so screens using different
 * names share one bean. Nothing here parses or checks values: each getter returns the string as
 * set, or null if its setter was never called.
 */
package com.lormerio.shequ.model;

import java.io.Serializable;

/**
 * 服务商. stat is the score text ("0" = none); isRecommended is the "true" flag that shows the
 * label and the apply button. linkman, serviceRange and recommended are kept as received.
 */
public class BusinessBean implements Serializable {

	private String guid;
	private String name;
	private String address;
	private String telephone;
	private String linkman;
	private String serviceContent;
	private String serviceRange;
	private String recommended;
	private String isRecommended;
	private String stat;
	private String picture;
	private String district;
	/**
	 * Public with no setter, so it is assigned directly. getTotal and getTotalCount both read it.
	 */
	public int rowsCount;

	public void setGuid(String guid) { this.guid = guid; }
	public void setName(String name) { this.name = name; }
	public void setAddress(String address) { this.address = address; }
	public void setTelephone(String telephone) { this.telephone = telephone; }
	public void setLinkman(String linkman) { this.linkman = linkman; }
	public void setServiceContent(String serviceContent) { this.serviceContent = serviceContent; }
	public void setServiceRange(String serviceRange) { this.serviceRange = serviceRange; }
	public void setRecommended(String recommended) { this.recommended = recommended; }
	public void setIsRecommended(String isRecommended) { this.isRecommended = isRecommended; }
	public void setStat(String stat) { this.stat = stat; }
	public void setPicture(String picture) { this.picture = picture; }
	public void setDistrict(String district) { this.district = district; }

	public String getId() { return guid; }
	public String getName() { return name; }
	public String getAddress() { return address; }
	public String getTel() { return telephone; }
	/**
	 * getBusinessType returns serviceContent.
	 */
	public String getBusinessType() { return serviceContent; }
	/**
	 * getArea and getBusinessArea both return district.
	 */
	public String getArea() { return district; }
	public String getBusinessArea() { return district; }
	/**
	 * getRating and getScore both return the stat text. HotBusinessWithoutTypeAdapter passes it to
	 * ActivityUtils.parseRating.
	 */
	public String getRating() { return stat; }
	public String getScore() { return stat; }
	/**
	 * getLogoUrl and getImageUrl both return picture.
	 */
	public String getLogoUrl() { return picture; }
	public String getImageUrl() { return picture; }
	/**
	 * getLabel, getLabelFlag and getCanApply are three names for isRecommended.
	 * HotBusinessWithoutTypeAdapter shows the label only for the exact string "true".
	 */
	public String getLabel() { return isRecommended; }
	public String getLabelFlag() { return isRecommended; }
	public String getCanApply() { return isRecommended; }
	public int getTotal() { return rowsCount; }
	public int getTotalCount() { return rowsCount; }
}
