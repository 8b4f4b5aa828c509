/*
 * Handler that takes the coded Message from RequestRunnable on the looper of the thread that
 * created it. It hides the activity's loading dialog first, then turns the code into a callback
 * call or a toast.
 */
package com.lormerio.shequ.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lormerio.shequ.net.RequestParams;
import com.lormerio.shequ.ui.toast.ToastUtils;

/**
 * 
 * @ClassName: ResultHandler
 * @Description: 结果Handler
 * 
 */
class ResultHandler extends Handler {

	private Context context;
	private ResultCallback callback;
	private RequestParams request;
	final BaseActivity activity;

	public ResultHandler(BaseActivity activity, Context context,
			ResultCallback callback, RequestParams request) {
		this.activity = activity;
		this.context = context;
		this.request = request;
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		// 隐藏加载框
		this.activity.hideLoading();

		if (msg.what == 1) {// 成功获取服务器资源

			// A success code with null data is shown as a server error, so onResult is only called
			// with non-null data.
			if (msg.obj != null) {
				// 调用回调方法，处理返回data对象
				this.callback.onResult(msg.obj, true);
			} else {
				// 提示与服务器连接出错
				ToastUtils.show(context, "与服务器连接出错,请检查...");
			}
		} else if (msg.what == 2) {// 当前并未连接到internet
			ToastUtils.show(context, "当前网络不可用，请先连接Internet！");
		} else if (msg.what == 3) {// 发生其他异常
			// Code 3 carries the String from sendLongRequest, shown as the toast text unchanged.
			ToastUtils.show(context, (String) msg.obj);
		}
	}
}
