/*
 * Sends a request away from the calling thread and posts exactly one Message to
 * ApiRequests.handler. Code 2 means no network, code 3 carries a String reply as text, and code 1
 * carries any other parsed object, null included.
 */
package com.lormerio.shequ.ui;

import android.content.Context;
import android.os.Message;

import com.lormerio.shequ.net.NetworkHelper;
import com.lormerio.shequ.net.RequestParams;

class RequestThread extends Thread {
	 final ApiRequests owner;

	private final RequestParams data;
	private final Context context;

	RequestThread(ApiRequests apiRequests,
			Context context, RequestParams data) {
		owner = apiRequests;
		this.context = context;
		this.data = data;
	}

	@Override
	public void run() {
		// A pooled message is taken once and filled on whichever branch runs.
		Message msg = Message.obtain();
		// 判断是否有网络连接
		if (NetworkHelper.isNetworkAvailable(context)) {
			// 网络可用时
			Object response = NetworkHelper.sendLongRequest(data);
			// The reply type decides the code: a String is read as a message to show, anything
			// else as the parsed result.
			if (response instanceof String) {
				msg.what = 3;
				msg.obj = response;
				owner.handler.sendMessage(msg);
			} else {
				msg.what = 1;
				msg.obj = response;
				owner.handler.sendMessage(msg);
			}
		} else {
			msg.what = 2;
			msg.obj = null;
			owner.handler.sendMessage(msg);
		}
	}
}
