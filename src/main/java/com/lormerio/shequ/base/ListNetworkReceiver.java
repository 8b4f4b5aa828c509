/*
 * Receiver for a BaseListActivity that checks connectivity on every broadcast. It shows the
 * activity's error view while offline and, on the first broadcast back online, refreshes it.
 */
package com.lormerio.shequ.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lormerio.shequ.ui.pulltorefresh.PullRefreshEvent;
import com.lormerio.shequ.util.AppConfig;
import com.lormerio.shequ.util.NetworkUtils;

/**
 * 列表的网络状态监听：断网时显示网络错误视图，网络恢复后从第一页重新加载。
 */
class ListNetworkReceiver extends BroadcastReceiver {
	final BaseListActivity activity;

	// 创建列表时无网络（未自动加载），或断网后显示了错误视图
	private boolean offline = !AppConfig.autoLoad;

	ListNetworkReceiver(BaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			offline = true;
			activity.adapter.showError();
		} else if (offline) {
			offline = false;
			activity.onPullDownToRefresh(new PullRefreshEvent());
		}
	}
}
