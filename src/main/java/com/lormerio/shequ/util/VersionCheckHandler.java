/*
 * Handles the result of a version check. Messages 0 and 1 show network or parse error toasts, and
 * 2 carries an UpdateInfo compared against the installed versionCode given at construction. Only a
 * newer server code sets hasNewVersion and copies the URL, title and code into AppConfig.
 */
package com.lormerio.shequ.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lormerio.shequ.model.UpdateInfo;
import com.lormerio.shequ.ui.toast.ToastUtils;

class VersionCheckHandler extends Handler {

	final ApkUpdateDialog dialog;
	private final int versionCode;
	private final Context context;

	VersionCheckHandler(ApkUpdateDialog dlg, int version, Context ctx) {
		dialog = dlg;
		versionCode = version;
		context = ctx;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			AppConfig.hasNewVersion = false;
			ToastUtils.show(context, "网络错误");
			break;
		case 1:
			AppConfig.hasNewVersion = false;
			ToastUtils.show(context, "解析错误");
			break;
		case 2: {
			// 最新版本信息
			UpdateInfo updateInfo = (UpdateInfo) msg.obj;
			// 版本号相同
			if (versionCode == updateInfo.getVersionCode()) {
				AppConfig.hasNewVersion = false;
				return;
			}
			// 版本号大于最新版本号
			if (versionCode > updateInfo.getVersionCode()) {
				AppConfig.hasNewVersion = false;
				return;
			}
			// 版本号小于服务器版本号
			AppConfig.hasNewVersion = true;
			AppConfig.downloadUrl = updateInfo.getDownloadUrl();
			AppConfig.updateTitle = updateInfo.getUpdateTitle();
			// Example: installed code 5 against server code 7 stores "7", so ApkDownloadTask saves
			// SheQuMcsApp_7.apk.
			AppConfig.latestVersion = updateInfo.getVersionCode() + "";
			break;
		}
		}
	}

}
