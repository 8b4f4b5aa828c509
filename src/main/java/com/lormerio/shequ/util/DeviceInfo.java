/*
 * Reads device and app identity from the platform: OS name and release, SDK level, the telephony
 * device id, and this package's version name and code from PackageManager. The version getters
 * fall back to "1.0" and 1 when the package lookup throws NameNotFoundException.
 */
package com.lormerio.shequ.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceInfo {
	
	
	/*!
	 * @functional    //操作系统名称
	 * @return
	 */
	public static String  getOsName(){
		return "Android";
	}
	
	/*!
	 * @functional    //设备IMEI
	 * @return
	 */
	public static String  getImei(Context ctx){
		// getDeviceId needs the phone-state permission to be granted.
		TelephonyManager tm = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
	
	/*!
	 * @functional    //操作系统版本
	 * @return
	 */
	public static String  getOsVersion(){
		return Build.VERSION.RELEASE;
	}
	
	/*!
	 * @functional    //应用版本名称
	 * @return
	 */
	public static String  getVersionName(Context ctx){
		PackageManager manager;
		PackageInfo info = null;
		String version;
		try {
			  manager = ctx.getPackageManager();
			  // Flag 0 asks for the basic PackageInfo only, which already carries versionName and
			  // versionCode.
			  info = manager.getPackageInfo(ctx.getPackageName(), 0);
	            version = info.versionName;
	            
	            String versionCode = info.versionCode + "";
	            String packageName = info.packageName;
	            return version;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		
		
		return "1.0";
	}
	
	/*!
	 * @functional    //应用版本号
	 * @return
	 */
	public static int  getVersionCode(Context ctx){
		PackageManager manager;
		PackageInfo info = null;

		String versionName;
	    try {
			  manager = ctx.getPackageManager();
			  info = manager.getPackageInfo(ctx.getPackageName(), 0);
			  versionName= info.versionName;
	          int version = info.versionCode ;
	          
	            String packageName = info.packageName;
	            return version;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return 1;
	}
	
	/*!
	 * @functional    //sdk版本
	 * @return
	 */
	public static int  getSdkVersion(){
		// Returns the integer API level, unlike getOsVersion, which returns the release string.
		return Build.VERSION.SDK_INT;
		
	}
}
