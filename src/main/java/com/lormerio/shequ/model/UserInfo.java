/*
 * Plain holder for account and profile values, filled by the parsers named above. Nothing is
 * copied or validated. A few accessor names differ from their fields: setUsername writes userName,
 * getUserId returns guid, getUserLevel returns viewLevel, and getSessionData returns sessionDate.
 * Any field whose setter was never called on this object stays null, so readers must expect null.
 */
package com.lormerio.shequ.model;

/**
 * 用户信息. UserParser (login, profile) and UserInfoParser (register) fill it; HeadImageParser
 * fills only headImage.
 */
public class UserInfo {

	private String guid;
	private String userName;
	private String password;
	private String session;
	private String sessionDate;
	private String viewLevel;
	private String nickname;
	private String sex;
	private String birthday;
	private String realName;
	private String area;
	private String residentialArea;
	private String detailedAddress;
	private String headImage;

	public void setGuid(String guid) { this.guid = guid; }
	/**
	 * Writes userName; getUsername is its pair.
	 */
	public void setUsername(String username) { this.userName = username; }
	public void setPassword(String password) { this.password = password; }
	public void setSession(String session) { this.session = session; }
	public void setSessionDate(String sessionDate) { this.sessionDate = sessionDate; }
	public void setViewLevel(String viewLevel) { this.viewLevel = viewLevel; }
	public void setNickname(String nickname) { this.nickname = nickname; }
	public void setSex(String sex) { this.sex = sex; }
	public void setBirthday(String birthday) { this.birthday = birthday; }
	public void setRealName(String realName) { this.realName = realName; }
	public void setArea(String area) { this.area = area; }
	public void setResidentialArea(String residentialArea) { this.residentialArea = residentialArea; }
	public void setDetailedAddress(String detailedAddress) { this.detailedAddress = detailedAddress; }
	public void setHeadImage(String headImage) { this.headImage = headImage; }

	public String getUserId() { return guid; }
	public String getUsername() { return userName; }
	public String getPassword() { return password; }
	public String getSession() { return session; }
	/**
	 * Reads sessionDate even though the getter says Data.
	 */
	public String getSessionData() { return sessionDate; }
	public String getUserLevel() { return viewLevel; }
	public String getNickname() { return nickname; }
	public String getSex() { return sex; }
	public String getBirthday() { return birthday; }
	public String getRealName() { return realName; }
	public String getArea() { return area; }
	public String getResidentialArea() { return residentialArea; }
	public String getDetailedAddress() { return detailedAddress; }
	public String getHeadImage() { return headImage; }
}
