/*
 * Downloads the update package on a background thread and reports to the owning ApkUpdateDialog
 * through its shared fields and numbered handler messages: 3 for failure, 4 after each chunk, and
 * 5 when the file is complete. Bytes go to a .tmp file that is renamed to .apk only at end of
 * stream, so an existing .apk counts as finished and is installed at once. The loop stops early
 * when a listener sets cancelled.
 */
package com.lormerio.shequ.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

class ApkDownloadTask implements Runnable {

	final ApkUpdateDialog dialog;

	ApkDownloadTask(ApkUpdateDialog dlg) {
		this.dialog = dlg;
	}

	@Override
	public void run() {
		try {
			String fileName = "SheQuMcsApp_" + AppConfig.latestVersion
					+ ".apk";
			String tmpFileName = "SheQuMcsApp_" + AppConfig.latestVersion
					+ ".tmp";
			// 判断是否挂载了SD卡
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				dialog.saveDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/SheQuMcsApp/Update/";
				File updateDir = new File(dialog.saveDir);
				// 如果目录不存在，创建目录
				if (!updateDir.exists()) {
					updateDir.mkdirs();
				}
				dialog.apkPath = dialog.saveDir + fileName;
				dialog.tmpPath = dialog.saveDir + tmpFileName;
			}
			// 没有挂载SD卡，无法下载文件
			if (dialog.apkPath == null || "".equals(dialog.apkPath)) {
				dialog.handler.sendEmptyMessage(3);
				return;
			}
			File ApkFile = new File(dialog.apkPath);

			// 是否已下载更新文件
			if (ApkFile.exists()) {
				dialog.progressDialog.dismiss();
				// 安装应用
				dialog.installApk();
				return;
			}

			File tmpFile = new File(dialog.tmpPath);
			FileOutputStream fos = new FileOutputStream(tmpFile);

			URL url = new URL(AppConfig.downloadUrl);
			HttpURLConnection conn = (HttpURLConnection) url
					.openConnection();
			conn.connect();
			int length = conn.getContentLength();
			InputStream is = conn.getInputStream();

			DecimalFormat df = new DecimalFormat("0.00");
			// Example: a content length of 2621440 bytes gives 2621440/1024/1024 = 2.50, shown as
			// 2.50MB.
			dialog.totalSizeText = df.format((float) length / 1024 / 1024)
					+ "MB";

			int count = 0;
			byte buf[] = new byte[1024];

			do {
				int numread = is.read(buf);
				count += numread;
				// 进度条百分比（已下载大小/总大小）
				dialog.progress = (int) (((float) count / length) * 100);
				dialog.downloadedText = df.format((float) count / 1024 / 1024)
						+ "MB";
				// 更新进度
				dialog.handler.sendEmptyMessage(4);
				// read returns -1 at end of stream; only then is the temp file renamed and message
				// 5 sent, and a failed rename sends nothing.
				if (numread <= 0) {
					// 下载完成
					if (tmpFile.renameTo(ApkFile)) {
						dialog.handler.sendEmptyMessage(5);
					}
					break;
				}
				fos.write(buf, 0, numread);
			} while (!dialog.cancelled);

			fos.close();
			is.close();

		} catch (MalformedURLException e) {
			e.printStackTrace();
			dialog.handler.sendEmptyMessage(3);
		} catch (IOException e) {
			e.printStackTrace();
			dialog.handler.sendEmptyMessage(3);
		}
	}

}
