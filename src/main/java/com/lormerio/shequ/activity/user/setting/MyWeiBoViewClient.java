/*
 * Toggles MyWeiBoActivity's progress bar and loading view with page loading: visible on start,
 * gone on finish.
 */
package com.lormerio.shequ.activity.user.setting;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 继承自WebViewClient。
 */
class MyWeiBoViewClient extends WebViewClient {

	final MyWeiBoActivity activity;

	MyWeiBoViewClient(MyWeiBoActivity  activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {

		// Both views use GONE, so they also give up their layout space once the page is shown.
		activity.progressBar.setVisibility(View.GONE);
		activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

		// Both views must be non-null before the WebView starts its first load.
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.loadingView.setVisibility(View.VISIBLE);
	}
}
