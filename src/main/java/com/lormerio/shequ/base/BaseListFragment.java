/*
 * Fragment version of the paged pull-to-refresh list base. onCreateView hides the soft keyboard,
 * inflates the shared list layout, adds the subclass's optional view and records connectivity in
 * AppConfig.autoLoad. It then sets up the list, registers a connectivity receiver and attaches
 * retry and error click listeners to the state manager. Pull events and RetryClickListener both go
 * through requestPage, which runs a FragmentLoadTask whose result reaches onDataLoaded. The
 * receiver lives as long as the view, and context comes from onAttach, which runs before
 * onCreateView.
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
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lormerio.shequ.net.RequestParams;
import com.lormerio.shequ.ui.pulltorefresh.OnRefreshListener;
import com.lormerio.shequ.ui.pulltorefresh.PullRefreshEvent;
import com.lormerio.shequ.ui.pulltorefresh.PullToRefreshListView;
import com.lormerio.shequ.ui.state.StateViewManager;
import com.lormerio.shequ.util.AppConfig;
import com.lormerio.shequ.util.NetworkUtils;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.yijushequ.R;

public abstract class BaseListFragment extends Fragment implements
		OnRefreshListener {

	private View rootView;

	protected Context context;

	// 列表Listview控件
	protected PullToRefreshListView refreshListView;

	// 实际的listview
	protected ListView listView;
	protected StateViewManager adapter;
	// 网络发送的请求
	private RequestParams request;

	// 注册网络状态监视器
	private ListFragmentNetworkReceiver networkReceiver;

	// 是否正在刷新
	Boolean refreshing = false;

	// 是否显示加载的flash
	public Boolean showLoading = false;

	// 是否刷新
	public boolean isRefresh = true;

	// 页号码
	public int page = 1;

	/**
	 * 
	 * @Title: initData @Description: 初始化数据
	 */
	protected abstract void initData(Bundle savedInstanceState);

	/**
	 * 
	 * @Title: createDynamicView @Description: 创建动态添加的VIEW
	 */
	protected abstract View createDynamicView(LayoutInflater inflater);

	/**
	 * @Title: buildRequest @Description: 构建请求
	 */
	protected abstract RequestParams buildRequest(int pageIndex);

	/**
	 * @Title: onDataLoaded @Description: 数据加载
	 */
	protected abstract void onDataLoaded(Object data);

	/**
	 * @Title: onItemSelected @Description: 列表项选择
	 */
	protected abstract void onItemSelected(int position);

	/**
	 * 
	 * @Title: addDynamicView @Description: 添加动态VIEW
	 */
	private void addDynamicView() {
		// Must run after rootView is assigned, because the lookup goes through getRootView().
		RelativeLayout parent = (RelativeLayout) getRootView().findViewById(
				R.id.dynamic_view);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dv = createDynamicView(inflater);
		if (dv != null) {
			parent.addView(dv);
		}

	}

	/**
	 * 
	 * @Title: initListView @Description: 初始化列表
	 */
	private void initListView() {
		// Searched inside rootView, not the activity, because the inflated view is not yet
		// attached to the window while onCreateView runs.
		refreshListView = (PullToRefreshListView) rootView
				.findViewById(R.id.base_commom_listview_fragment_listview);
		listView = refreshListView.getRefreshableView();
		// 初始化adapter
		adapter = new StateViewManager(context, listView);
		// 部署listView
		ViewUtils.setupListView(context, listView);
		// 部署下拉刷新
		ViewUtils.setupPullToRefresh(refreshListView);
		// 设置下拉刷新的监听
		refreshListView.setOnRefreshListener(this);
		// 设置列表项选择监听
		listView.setOnItemClickListener(new FragmentItemClickListener(this));
	}

	/**
	 * 
	 * @Title: loadData @Description: 加载数据
	 */
	private void loadData() {
		// No null check here, because requestPage only calls this when buildRequest returned a
		// request.
		new FragmentLoadTask(this).execute(new RequestParams[] { request });
	}

	/**
	 * 
	 * @Title: registerNetworkReceiver @Description: 注册网络监听器
	 */
	private void registerNetworkReceiver() {
		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		networkReceiver = new ListFragmentNetworkReceiver(this);
		context.registerReceiver(networkReceiver, filter);
	}

	@Override
	public void onPullDownToRefresh(PullRefreshEvent event) {
		// 刷新
		page = 1;
		// isRefresh true marks a first-page reload, and page ends at 2 so the next pull-up asks
		// for page 2.
		isRefresh = true;
		showLoading = false;
		requestPage(page);
		refreshing = true;
		page = 2;
	}

	/**
	 * 
	 * @Title: initListeners @Description: 动态加载监听
	 */
	private void initListeners() {
		// Both listeners need adapter, so this runs after initListView. The service-error button
		// retries through requestPage, and the error button opens network settings.
		adapter.setServiceErrorClickListener(new RetryClickListener(this));
		adapter.setErrorClickListener(new ErrorClickListener(this));
	}

	@Override
	public void onPullUpToRefresh(PullRefreshEvent event) {
		// 加载更多
		isRefresh = false;
		showLoading = false;
		requestPage(page);
		// Example: requesting page 3 leaves page at 4, and a later retry click then calls
		// requestPage(4).
		page++;
	}

	public void requestPage(int pageIndex) {
		request = buildRequest(pageIndex);
		if (request != null) {
			loadData();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// onActivityCreated follows onCreateView, so initData sees the list, the adapter and the
		// listeners already in place.
		super.onActivityCreated(savedInstanceState);
		// 初始化数据
		initData(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// 设定上下文
		context = getActivity();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The keyboard starts hidden and the window resizes when it appears, so the list area
		// shrinks instead of being covered.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Inflated without the container as parent, so the root element's layout params are not
		// resolved against it.
		rootView = inflater.inflate(R.layout.base_commom_listview_fragment,
				null, false);
		// 添加动态view
		addDynamicView();

		// Static flag shared with other screens, reflecting connectivity only when this view is
		// created.
		if (NetworkUtils.isNetworkAvailable(context)) {// 当前联网
			AppConfig.autoLoad = true;
		} else {// 当前未联网
			AppConfig.autoLoad = false;
		}
		// 初始化界面
		initListView();
		// 注册网络监听器
		registerNetworkReceiver();

		// 初始化监听器
		initListeners();

		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Paired with registration in onCreateView, so a view rebuilt from the back stack
		// registers a fresh receiver after the old one is removed.
		context.unregisterReceiver(networkReceiver);
		networkReceiver = null;
		super.onDestroyView();
	}

	/**
	 * @return the rootView
	 */
	public View getRootView() {
		// Null before onCreateView; after onDestroyView it still returns the old view, since the
		// field is not cleared.
		return rootView;
	}
}
