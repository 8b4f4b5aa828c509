/*
 * Runs the app's update flow from one shared instance. init fetches and parses the version file on
 * a new thread and posts the result to VersionCheckHandler. showUpdateDialog asks the user. On
 * confirm, retryUpdate builds a progress dialog and starts ApkDownloadTask on another thread. The
 * package-private fields hold the download's state for the handler and listener classes, which
 * each receive this instance, and installApk opens the saved file.
 */
package com.lormerio.shequ.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lormerio.shequ.model.UpdateInfo;
import com.lormerio.shequ.parser.UpdateInfoParser;

import java.io.File;
import java.io.IOException;
import java.net.URL;

/**
 * 版本更新：启动时检查服务端的版本信息，提示更新，下载并安装新版本。
 */
public class ApkUpdateDialog {

	// 版本信息文件
	private static final String UPDATE_URL = AppConstants.WEB_SERVICE_BASE_URL + "update.xml";

	/**
	 * Created on first use by getInstance and then kept for the life of the process.
	 */
	private static ApkUpdateDialog instance;

	Context context;
	Handler handler;
	Dialog progressDialog;
	ProgressBar progressBar;
	TextView progressText;
	String saveDir;
	String apkPath;
	String tmpPath;
	String totalSizeText;
	String downloadedText;
	int progress;
	volatile boolean cancelled;

	/**
	 * Synchronized, so concurrent first calls still create only one instance.
	 */
	public static synchronized ApkUpdateDialog getInstance() {
		if (instance == null) {
			instance = new ApkUpdateDialog();
		}
		return instance;
	}

	/**
	 * 在后台线程取版本信息，结果交给VersionCheckHandler：0 网络错误，1 解析错误，2 UpdateInfo。
	 */
	public void init(Context ctx) {
		// Receives the running app's version code along with the context, for the result messages
		// sent below.
		final Handler checkHandler = new VersionCheckHandler(this, DeviceInfo.getVersionCode(ctx), ctx);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The fetch and parse run off the calling thread. A malformed address also
					// raises MalformedURLException, an IOException, and so ends up as code 0.
					UpdateInfo info = UpdateInfoParser.parseUpdateInfo(new URL(UPDATE_URL).openStream());
					if (info == null) {
						checkHandler.sendEmptyMessage(1);
					} else {
						checkHandler.obtainMessage(2, info).sendToTarget();
					}
				} catch (IOException e) {
					checkHandler.sendEmptyMessage(0);
				}
			}
		}).start();
	}

	public void showUpdateDialog(Context ctx, String title) {
		// The text passed as title becomes the message under a fixed heading.
		new AlertDialog.Builder(ctx).setTitle("发现新版本").setMessage(title)
				.setPositiveButton("更新", new RetryClickListener(this, ctx))
				.setNegativeButton("取消", new DismissClickListener(this)).show();
	}

	/** 显示下载进度，在后台线程下载 */
	void retryUpdate(Context ctx) {
		// Kept for installApk, which starts the installer from this context after the download.
		context = ctx;
		// Cleared before each attempt, so an earlier cancel does not stop the new download. It is
		// volatile, so a write on one thread is seen by reads on another.
		cancelled = false;
		// A fresh handler for each download, tied to this instance's fields.
		handler = new DownloadProgressHandler(this);
		LinearLayout layout = new LinearLayout(ctx);
		layout.setOrientation(LinearLayout.VERTICAL);
		progressBar = new ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal);
		progressText = new TextView(ctx);
		layout.addView(progressBar);
		layout.addView(progressText);
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx).setTitle("正在下载").setView(layout)
				.setNegativeButton("取消", new StopDownloadClickListener(this));
		progressDialog = builder.create();
		// The negative button and a cancel such as the back key each have their own listener, so
		// both paths reach the stop logic.
		progressDialog.setOnCancelListener(new StopDownloadCancelListener(this));
		progressDialog.show();
		// The download thread starts only after the dialog and its views exist.
		new Thread(new ApkDownloadTask(this)).start();
	}

	void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// apkPath and context must have been set before this is called.
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		// Needed because the stored context may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
