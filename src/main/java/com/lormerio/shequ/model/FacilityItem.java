/*
 * Serializable facility record, filled through setters and read through getters named after the
 * list and detail screens. Several getters rename their field, and getImageUrl and getLogoUrl
 * share one field. Every getter returns its value exactly as set, or null if the matching setter
 * was never called.
 */
package com.lormerio.shequ.model;

import java.io.Serializable;

/**
 * 便民设施. The list carries no 负责人, so leader stays null and the detail hides that row;
 * district and nature are kept as received.
 */
public class FacilityItem implements Serializable {

	private String guid;
	private String name;
	private String address;
	private String businessHours;
	private String telephone;
	private String areaCovered;
	private String staff;
	private String mainProject;
	private String introduction;
	private String picture;
	private String district;
	private String type;
	private String legalPerson;
	private String bedNumber;
	private String nature;
	private String zipCode;
	private String leader;
	/**
	 * Public with no setter, so it is assigned directly. getTotalCount reads it.
	 */
	public int rowsCount;

	public void setGuid(String guid) { this.guid = guid; }
	public void setName(String name) { this.name = name; }
	public void setAddress(String address) { this.address = address; }
	public void setBusinessHours(String businessHours) { this.businessHours = businessHours; }
	public void setTelephone(String telephone) { this.telephone = telephone; }
	public void setAreaCovered(String areaCovered) { this.areaCovered = areaCovered; }
	public void setStaff(String staff) { this.staff = staff; }
	public void setMainProject(String mainProject) { this.mainProject = mainProject; }
	public void setIntroduction(String introduction) { this.introduction = introduction; }
	public void setPicture(String picture) { this.picture = picture; }
	public void setDistrict(String district) { this.district = district; }
	public void setType(String type) { this.type = type; }
	public void setLegalPerson(String legalPerson) { this.legalPerson = legalPerson; }
	public void setBedNumber(String bedNumber) { this.bedNumber = bedNumber; }
	public void setNature(String nature) { this.nature = nature; }
	public void setZipCode(String zipCode) { this.zipCode = zipCode; }

	public String getId() { return guid; }
	public String getName() { return name; }
	public String getAddress() { return address; }
	/**
	 * getTel returns telephone.
	 */
	public String getTel() { return telephone; }
	/**
	 * getWorkTime returns businessHours.
	 */
	public String getWorkTime() { return businessHours; }
	/** 占地面积 */
	public String getArea() { return areaCovered; }
	public String getStaff() { return staff; }
	public String getMainProject() { return mainProject; }
	/** 基本情况 */
	public String getContent() { return introduction; }
	/**
	 * getImageUrl and getLogoUrl both return picture, so either screen gets the same URL.
	 */
	public String getImageUrl() { return picture; }
	public String getLogoUrl() { return picture; }
	public String getType() { return type; }
	public String getLegalPerson() { return legalPerson; }
	public String getBedNumber() { return bedNumber; }
	/**
	 * getZipcode returns zipCode. Its capitalisation differs from setZipCode.
	 */
	public String getZipcode() { return zipCode; }
	public String getLeader() { return leader; }
	public int getTotalCount() { return rowsCount; }
}
