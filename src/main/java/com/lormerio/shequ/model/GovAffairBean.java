/*
 * Serializable record of one government service item, set field by field and read under the names
 * the list and detail screens use. For example, getTitle returns mattersName, getDirector returns
 * headUnit and getApplicationRequirements returns reportingConditions. getHeaderAndTime is the
 * only getter that builds a new value instead of returning a field.
 */
package com.lormerio.shequ.model;

import java.io.Serializable;

/**
 * 政务导航事项. whetherHandling, banjieTime and hotKeyword come with each item; no screen shows
 * them.
 */
public class GovAffairBean implements Serializable {

	private String chiefNavigationGuid;
	private String headUnit;
	private String mattersName;
	private String whetherHandling;
	private String legalBasis;
	private String reportingConditions;
	private String applicationMaterials;
	private String handlingProcedures;
	private String banjieTime;
	private String charges;
	private String modifiedDate;
	private String remarks;
	private String hotKeyword;
	private String type;
	/**
	 * Public with no setter, so it is assigned directly. getTotalCount reads it.
	 */
	public int rowsCount;

	public void setChiefNavigationGuid(String chiefNavigationGuid) { this.chiefNavigationGuid = chiefNavigationGuid; }
	public void setHeadUnit(String headUnit) { this.headUnit = headUnit; }
	public void setMattersName(String mattersName) { this.mattersName = mattersName; }
	public void setWhetherHandling(String whetherHandling) { this.whetherHandling = whetherHandling; }
	public void setLegalBasis(String legalBasis) { this.legalBasis = legalBasis; }
	public void setReportingConditions(String reportingConditions) { this.reportingConditions = reportingConditions; }
	public void setApplicationMaterials(String applicationMaterials) { this.applicationMaterials = applicationMaterials; }
	public void setHandlingProcedures(String handlingProcedures) { this.handlingProcedures = handlingProcedures; }
	public void setBanjieTime(String banjieTime) { this.banjieTime = banjieTime; }
	public void setCharges(String charges) { this.charges = charges; }
	public void setModifiedDate(String modifiedDate) { this.modifiedDate = modifiedDate; }
	public void setRemarks(String remarks) { this.remarks = remarks; }
	public void setHotKeyword(String hotKeyword) { this.hotKeyword = hotKeyword; }
	public void setType(String type) { this.type = type; }

	public String getId() { return chiefNavigationGuid; }
	public String getTitle() { return mattersName; }
	public String getDirector() { return headUnit; }
	public String getLegalBasis() { return legalBasis; }
	/**
	 * getApplicationRequirements returns reportingConditions, and getChargeStandard below returns
	 * charges.
	 */
	public String getApplicationRequirements() { return reportingConditions; }
	public String getApplicationMaterials() { return applicationMaterials; }
	public String getHandlingProcedures() { return handlingProcedures; }
	public String getChargeStandard() { return charges; }
	/**
	 * getRemark returns remarks and getModificationDate returns modifiedDate.
	 */
	public String getRemark() { return remarks; }
	public String getModificationDate() { return modifiedDate; }
	public String getType() { return type; }
	/** 发布人+发布时间 */
	public String getHeaderAndTime() { return headUnit + " " + modifiedDate; }
	public int getTotalCount() { return rowsCount; }
}
