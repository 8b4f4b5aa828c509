/*
 * Receives the messages ApkDownloadTask posts and acts on them on the handler's looper thread. 5
 * closes the progress dialog and installs, 3 closes it and shows a toast, and 4 copies progress
 * and size text into the bar and label.
 */
package com.lormerio.shequ.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DownloadProgressHandler extends Handler {

	final ApkUpdateDialog dialog;

	DownloadProgressHandler(ApkUpdateDialog dlg) {
		dialog = dlg;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 安装文件下载完成
		case 5:
			dialog.progressDialog.dismiss();
			dialog.installApk();
			break;
		// 下载文件出错
		case 3:
			dialog.progressDialog.dismiss();
			Toast.makeText(dialog.context, "无法下载安装文件，请检查SD卡是否挂载", Toast.LENGTH_LONG)
					.show();
			break;
		// 更新进度条
		case 4:
			dialog.progressBar.setProgress(dialog.progress);
			dialog.progressText.setText(dialog.downloadedText + "/"
					+ dialog.totalSizeText);
			break;
		}
	}

}
