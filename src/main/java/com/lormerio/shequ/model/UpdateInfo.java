/*
 * Holds the three values of an update check. The setters keep the XML's names, and the getters
 * rename them as version code, update title and download URL; version stays 0 until it is set.
 */
package com.lormerio.shequ.model;

/**
 * The update XML's version, description and path (the APK's URL).
 */
public class UpdateInfo {

	private int version;
	private String description;
	private String path;

	public void setVersion(int version) { this.version = version; }
	public void setDescription(String description) { this.description = description; }
	public void setPath(String path) { this.path = path; }

	public int getVersionCode() { return version; }
	public String getUpdateTitle() { return description; }
	public String getDownloadUrl() { return path; }
}
