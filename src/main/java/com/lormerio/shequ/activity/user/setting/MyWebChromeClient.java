/*
 * Feeds WebView load progress into MyWebActivity's progressBar, which MyWebViewClient shows and
 * hides.
 */
package com.lormerio.shequ.activity.user.setting;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MyWebChromeClient extends WebChromeClient {

	final MyWebActivity activity;

	Context context;

	public MyWebChromeClient(MyWebActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	/**
	 * 当进度发生变化后。
	 */
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// WebView reports progress from 0 to 100, and the value goes to the bar unchanged.
		activity.progressBar.setProgress(newProgress);
	}
}
