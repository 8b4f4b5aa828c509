package com.lormerio.shequ.activity.qa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lormerio.shequ.util.NetworkUtils;

/**
 * 网络状态监听：断网时列表处显示网络错误，网络恢复后重新加载第一页
 */
class ConnectivityReceiver extends BroadcastReceiver {
	final BaseListActivity activity;
	// 是否因断网显示过错误
	private boolean lost = false;

	ConnectivityReceiver(BaseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			lost = true;
			activity.adapter.showError();
		} else if (lost) {
			lost = false;
			activity.refreshListView.doPullRefreshing(true, 500L);
		}
	}
}
