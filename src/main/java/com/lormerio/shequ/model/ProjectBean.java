/*
 * Holds one community project for list and detail screens, and is Serializable so it can be passed
 * between screens. Setters keep the sp-prefixed server names, and getters rename them for display.
 * Some getters are pairs over one field: getProjectType and getType both return spTag, getCoverage
 * and getAddress both return spCoverageArea, and getProjectTime and getTime both return
 * spProjectCycle. PublicProjectListParser calls every setter once per entry and assigns rowsCount
 * directly, so a bean from that parser has every field set.
 */
package com.lormerio.shequ.model;

import java.io.Serializable;

/**
 * 社区项目. spTag is 公共 or 公益 and decides which fields the detail shows.
 */
public class ProjectBean implements Serializable {

	private String spGuid;
	private String spProjectName;
	private String spPolicyBasis;
	private String spContent;
	private String spServiceObject;
	private String spUndertakeCompany;
	private String spCoverageArea;
	private String spProjectCycle;
	private String spPic;
	private String spTag;
	private String spBidSubject;
	private String spCommunityBackground;
	private String spProjectObjectives;
	/**
	 * PublicProjectListParser copies the reply's RowsCount into every bean, so this is the size of
	 * the whole result, not a per-project number.
	 */
	public int rowsCount;

	public void setSpGuid(String spGuid) { this.spGuid = spGuid; }
	public void setSpProjectName(String spProjectName) { this.spProjectName = spProjectName; }
	public void setSpPolicyBasis(String spPolicyBasis) { this.spPolicyBasis = spPolicyBasis; }
	public void setSpContent(String spContent) { this.spContent = spContent; }
	public void setSpServiceObject(String spServiceObject) { this.spServiceObject = spServiceObject; }
	public void setSpUndertakeCompany(String spUndertakeCompany) { this.spUndertakeCompany = spUndertakeCompany; }
	public void setSpCoverageArea(String spCoverageArea) { this.spCoverageArea = spCoverageArea; }
	public void setSpProjectCycle(String spProjectCycle) { this.spProjectCycle = spProjectCycle; }
	public void setSpPic(String spPic) { this.spPic = spPic; }
	public void setSpTag(String spTag) { this.spTag = spTag; }
	public void setSpBidSubject(String spBidSubject) { this.spBidSubject = spBidSubject; }
	public void setSpCommunityBackground(String spCommunityBackground) { this.spCommunityBackground = spCommunityBackground; }
	public void setSpProjectObjectives(String spProjectObjectives) { this.spProjectObjectives = spProjectObjectives; }

	public String getId() { return spGuid; }
	public String getName() { return spProjectName; }
	/**
	 * Same value as getType; both read spTag.
	 */
	public String getProjectType() { return spTag; }
	public String getType() { return spTag; }
	public String getBasis() { return spPolicyBasis; }
	public String getContent() { return spContent; }
	public String getServiceObject() { return spServiceObject; }
	public String getUndertakeUnit() { return spUndertakeCompany; }
	/**
	 * getAddress returns the coverage area too, since there is no separate address field.
	 */
	public String getCoverage() { return spCoverageArea; }
	public String getAddress() { return spCoverageArea; }
	/**
	 * getTime returns the same project cycle string.
	 */
	public String getProjectCycle() { return spProjectCycle; }
	public String getTime() { return spProjectCycle; }
	public String getImageUrl() { return spPic; }
	public String getBidSubject() { return spBidSubject; }
	public String getCommunityBackground() { return spCommunityBackground; }
	public String getObjectives() { return spProjectObjectives; }
	public int getTotalCount() { return rowsCount; }
}
