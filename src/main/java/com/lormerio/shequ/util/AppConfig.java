/*
 * Holds app-wide settings as public static fields that other classes read and write. They cover
 * update details filled in by VersionCheckHandler and read by ApkDownloadTask to name and fetch
 * the package, request codes for camera, crop and album results, default device and version
 * strings, the current location and list cache keys.
 */
package com.lormerio.shequ.util;

public class AppConfig {

	// ----------------------------------------------更新版本----------------------------------------------
	public static String latestVersion;
	public static boolean updateChecking = false;
	public static String downloadUrl;
	public static String updateTitle;

	// ----------------------------------------------拍照裁剪相关----------------------------------------------
	public static int requestCodeCamera = 11;
	public static int requestCodeCrop = 12;
	public static int requestCodeAlbum = 14;
	public static int requestCodeResult = 15;
	public static int requestCodeSelect = 16;
	public static int selectedIndex = -1;
	public static int pendingIndex = -1;
	public static int currentIndex = -1;
	public static int typeOneCode = 100;
	public static int typeOneAltCode = 101;
	public static int typeTwoCode = 200;
	public static int typeTwoAltCode = 201;
	public static int typeThreeCode = 300;
	public static int typeThreeAltCode = 301;
	// ----------------------------------------------公共参数----------------------------------------------
	public static String defaultImei = "DEFAULTIMEI";
	public static String defaultOsVersion = "DEFAULT4.0";
	public static String defaultAppVersion = "DEFAULT1.0";

	public static String defaultCookie = "DEFAULTCOOKIE";
	public static String defaultUnique = "DEFAULTUNIQUE";
	/**
	 * Set by VersionCheckHandler, which makes it true only when the server version code exceeds
	 * the installed one.
	 */
	public static Boolean hasNewVersion = false;
	public static double latitude;
	public static double longitude;
	public static String addressLine;
	public static String cityName;
	public static String regionName;
	public static String areaName;

	public static String peopleFacilityCacheKey = "PeopleFacilityList_1_type_PeopleFacility_pageSize_20";
	public static Boolean peopleFacilityLoaded = false;
	public static String allProviderCacheKey = "AllProviderList_1_type_AllProvider_pageSize_20";
	public static String communityOrgCacheKey = "CommunityOrganizationsList_1_type_CommunityOrganizations_pageSize_20";
	public static String volunteerCacheKey = "VoluntaryorganizationList_1_type_Voluntaryorganization_pageSize_20";
	public static Boolean autoLoad = true;
	public static String serviceCategory = "家政服务";
}
