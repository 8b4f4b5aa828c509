/*
 * Receives results from RequestThread on the looper it was created on and shows them as toasts.
 * Code 1 with an object counts as success: the new head image is saved to preferences and a
 * head-image broadcast is sent. Code 2 means no network, and code 3 carries a String message.
 */
package com.lormerio.shequ.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lormerio.shequ.model.UserInfo;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.BroadcastHelper;
import com.lormerio.shequ.util.UserPrefs;

class AvatarHandler extends Handler {
	final ApiRequests owner;

	private final Context context;

	AvatarHandler(ApiRequests apiRequests, Context context) {
		owner = apiRequests;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (msg.obj == null) {
				ToastUtils.show(context, "与服务器连接出错,请检查...");
			} else {
				ToastUtils.show(context, "头像更新成功");
				// The cast assumes the request's parser yields a UserInfo; any other type throws
				// ClassCastException here.
				UserInfo userInfo = (UserInfo) msg.obj;
				String headImg = userInfo.getHeadImage();
				UserPrefs.putString(context, AppConstants.KEY_HEAD_IMAGES,
						headImg);
				BroadcastHelper.sendBroadcast(AppConstants.ACTION_HEAD_IMAGE,
						context);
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
