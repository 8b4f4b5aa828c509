/*
 * Abstract support-library fragment that supplies a context, a connectivity broadcast receiver and
 * view creation for subclasses. onAttach saves the host activity as context and registers the
 * receiver for connectivity-change broadcasts, and onDestroy unregisters it through the same
 * context. onCreateView delegates to createView and keeps the result in rootView.
 * onActivityCreated calls initData, so initData runs after the view exists.
 */
package com.lormerio.shequ.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lormerio.shequ.ui.loading.LoadingDialog;

/**
 * 
 * @ClassName: BaseFragment 
 * @Description: 抽象Fragment，基础方法实现，由fragment继承此类，
 *               布局对象实现相应的抽象类方法
 *  
 */
public abstract class BaseFragment extends Fragment {

	public View rootView;
	// 创建fragment的上下文
	protected Context context;
	// 注册网络状态监视器
	private FragmentNetworkReceiver networkReceiver;
	// 是否加载数据
	protected boolean shouldLoad = true;

	// 加载框
	private LoadingDialog loadingDialog = null;

	/**
	 * 
	 * @Title: createView @Description: 创建视图
	 */
	protected abstract View createView(LayoutInflater inflater);

	/**
	 * 
	 * @Title: setupViews @Description: 设置视图
	 */
	protected abstract void setupViews();

	/**
	 * 
	 * @Title: initData @Description: 初始化数据
	 */
	protected abstract void initData(Bundle savedInstanceState);

	/**
	 * 
	 * @Title: registerNetworkReceiver @Description: 注册网络监听器
	 */
	private void registerNetworkReceiver() {
		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		networkReceiver = new FragmentNetworkReceiver(this);
		// Registering through the activity context ties the receiver to the host, so it must be
		// unregistered against that same context, which onDestroy does.
		context.registerReceiver(networkReceiver, filter);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 初始化数据
		initData(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// 设定上下文
		context = getActivity();
		// 注册广播网络监视器
		registerNetworkReceiver();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = createView(inflater);
		
		return rootView;
	}

	@Override
	public void onDestroy() {
		// Runs before super.onDestroy, while context still points at the activity the receiver was
		// registered on.
		context.unregisterReceiver(networkReceiver);
		networkReceiver = null;
		super.onDestroy();
	}

}
