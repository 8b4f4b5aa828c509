/*
 * Shows PrivacyPolicyActivity's progress bar and loading view while a page loads and hides both
 * when it finishes. The bar is filled by PrivacyPolicyChromeClient.
 */
package com.lormerio.shequ.activity.user.setting;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 用户自定义的WebViewClient
 */
class PrivacyPolicyViewClient extends WebViewClient {

	/**
	 * Its progressBar and loadingView fields must be set before loading starts, since both
	 * callbacks use them directly.
	 */
	final PrivacyPolicyActivity  activity;

	PrivacyPolicyViewClient(PrivacyPolicyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {

		// 将进度条和加载视图置为不显示的状态
		activity.progressBar.setVisibility(View.GONE);
		activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

		// 将进度条和加载视图置为显示的状态
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.loadingView.setVisibility(View.VISIBLE);
	}
}
