/*
 * Passes WebView load progress to MyWeiBoActivity's progressBar, which MyWeiBoViewClient shows and
 * hides around each load.
 */
package com.lormerio.shequ.activity.user.setting;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 扩展WebChromeClient。
 */
class MyWeiBoChromeClient extends WebChromeClient {
	final MyWeiBoActivity  activity;
	/**
	 * Stored from the constructor; onProgressChanged does not read it.
	 */
	Context context;
	public MyWeiBoChromeClient(MyWeiBoActivity activity,Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {

		// 设定进度条的进度
		activity.progressBar.setProgress(progress);
	}
}
