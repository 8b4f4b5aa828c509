/*
 * Runnable, run on the ThreadPool, that checks connectivity, sends one long request and reports
 * the outcome to a Handler as a coded Message. Code 1 carries the response, code 2 means no
 * network, and code 3 carries a String returned by sendLongRequest.
 */
package com.lormerio.shequ.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lormerio.shequ.net.NetworkHelper;
import com.lormerio.shequ.net.RequestParams;
import com.lormerio.shequ.util.NetworkUtils;

/**
 * @ClassName: RequestRunnable
 * @Description: 请求代理
 */
class RequestRunnable implements Runnable {
	private Context context;
	private RequestParams request;
	private Handler handler;
	final BaseActivity activity;

	public RequestRunnable(BaseActivity activity, Context context,
			RequestParams request, Handler handler) {
		this.activity = activity;
		this.context = context;
		this.request = request;
		this.handler = handler;
	}

	/**
	 * <p>
	 * Title: run
	 * </p>
	 * <p>
	 * Description: 发送长请求
	 * </p>
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// 发送网络请求
		Message msg = Message.obtain();
		if (NetworkUtils.isNetworkAvailable(context)) {// 如果当前网路可用
			Object obj = NetworkHelper.sendLongRequest(request);
			// Any String result counts as an error message, so a response that is itself a String
			// ends up as a toast and never reaches the callback.
			if (obj instanceof String) {// 当打开网络连接时，返回信息为String即有异常
				msg.what = 3;// 发生其他异常
				msg.obj = obj;
				handler.sendMessage(msg);
			} else {
				// 返回数据成功
				msg.what = 1;
				msg.obj = obj;
				handler.sendMessage(msg);
			}
		} else {
			msg.what = 2;// 无网络连接
			msg.obj = null;
			handler.sendMessage(msg);
		}
	}
}
