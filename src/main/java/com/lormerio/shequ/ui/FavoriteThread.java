/*
 * Sends a favourite request away from the calling thread and reports the outcome to
 * ApiRequests.handler as one Message. Code 2 means there is no network. Code 3 carries the reply
 * when it is a String. Otherwise code 1 carries the parsed object, which may be null.
 */
package com.lormerio.shequ.ui;

import android.content.Context;
import android.os.Message;

import com.lormerio.shequ.net.NetworkHelper;
import com.lormerio.shequ.net.RequestParams;

class FavoriteThread extends Thread {
	 final ApiRequests owner;

	private final RequestParams data;
	private final Context context;
	private final Boolean bo;

	FavoriteThread(ApiRequests apiRequests,Context context, Boolean bo,
			RequestParams data) {
		owner = apiRequests;
		this.context = context;
		this.bo = bo;
		this.data = data;
	}

	@Override
	public void run() {
		// The message comes from the pool and is sent exactly once on every path, after which the
		// handler owns it.
		Message msg = Message.obtain();
		// 判断是否有网络连接
		if (NetworkHelper.isNetworkAvailable(context)) {
			// 网络可用时
			Object response;
			if (bo) {
				response = NetworkHelper.sendLongRequest(data);
			} else {
				response = NetworkHelper.sendLongRequest(data);
			}
			// A String reply is passed on as text for the handler to show; anything else, null
			// included, goes as code 1.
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
