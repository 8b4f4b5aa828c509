/*
 * Passes WebView load progress to PrivacyPolicyActivity's progressBar. PrivacyPolicyViewClient
 * shows that bar when a load starts and hides it when the load ends.
 */
package com.lormerio.shequ.activity.user.setting;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 扩展WebChromeClient。
 */
class PrivacyPolicyChromeClient extends WebChromeClient {

	final PrivacyPolicyActivity activity;

	/**
	 * Kept from the constructor; the progress callback does not use it.
	 */
	Context context;

	public PrivacyPolicyChromeClient(PrivacyPolicyActivity activity, Context context) {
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
