/*
 * Shows MyWebActivity's progress bar and loading view when a page starts loading and hides both
 * when it finishes. MyWebChromeClient fills the same bar with progress values in between.
 */
package com.lormerio.shequ.activity.user.setting;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 用户自定义的WebViewClient
 */
class MyWebViewClient extends WebViewClient {

	/**
	 * The activity's progressBar and loadingView must already be set when the first page starts,
	 * since both callbacks dereference them.
	 */
	final MyWebActivity activity;

	MyWebViewClient(MyWebActivity activity) {
		this.activity = activity;
	}

	/**
	 * 网页加载结束后。
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		// 将进度条和加载视图置为不显示的状态
		activity.progressBar.setVisibility(View.GONE);
		activity.loadingView.setVisibility(View.GONE);
	}

	/**
	 * 开始加载网页。
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// 将进度条和加载视图置为显示的状态
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.loadingView.setVisibility(View.VISIBLE);
	}

}
