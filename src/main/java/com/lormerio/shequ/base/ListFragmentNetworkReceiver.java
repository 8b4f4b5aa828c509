package com.lormerio.shequ.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lormerio.shequ.util.NetworkUtils;

/**
 * 网络状态监听：断网时列表处显示网络错误，网络恢复后重新加载第一页
 */
class ListFragmentNetworkReceiver extends BroadcastReceiver {
	final BaseListFragment fragment;
	// 是否因断网显示过错误
	private boolean lost = false;

	ListFragmentNetworkReceiver(BaseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			lost = true;
			fragment.adapter.showError();
		} else if (lost) {
			lost = false;
			fragment.refreshListView.doPullRefreshing(true, 500L);
		}
	}
}
