/*
 * Turns favourite-request results into toasts on the looper it was created on: code 1 means
 * success unless the object is null, code 2 means no network, code 3 shows the String it carries.
 */
package com.lormerio.shequ.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lormerio.shequ.ui.toast.ToastUtils;

class FavoriteHandler extends Handler {
	final ApiRequests owner;

	private final Context context;

	FavoriteHandler(ApiRequests apiRequests, Context context) {
		owner = apiRequests;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// A null result for code 1 is treated as a failed connection, not as success.
			if (msg.obj == null) {
				ToastUtils.show(context, "与服务器连接出错,请检查...");
			} else {
				ToastUtils.show(context, "收藏成功");
			}
			break;
		case 2:
			ToastUtils.show(context, "当前网络不可用，请先连接Internet！");
			break;
		case 3:
			ToastUtils.show(context, (String) msg.obj);
			break;
		}
	}
}
