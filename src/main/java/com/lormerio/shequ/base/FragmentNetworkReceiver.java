package com.lormerio.shequ.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lormerio.shequ.util.NetworkUtils;

/**
 * 网络状态监听：记下当前是否联网，供页面决定是否加载数据
 */
class FragmentNetworkReceiver extends BroadcastReceiver {
	final BaseFragment fragment;

	FragmentNetworkReceiver(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.shouldLoad = NetworkUtils.isNetworkAvailable(context);
	}
}
