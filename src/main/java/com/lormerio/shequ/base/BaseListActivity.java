/*
 * Abstract activity for a paged pull-to-refresh list loaded from the network. onCreate sets a
 * shared layout, finds the title and back views, lets the subclass add an optional view and
 * initialise data, and records current connectivity in AppConfig.autoLoad. It then builds the list
 * and registers a connectivity receiver. Pull-down and pull-up events go through requestPage,
 * which asks the subclass for a RequestParams and runs it in a ListLoadTask that hands the raw
 * result to onDataLoaded. The page field holds the next page to fetch, and isFirstPage records
 * whether the latest request was a refresh.
 */
package com.lormerio.shequ.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormerio.shequ.net.RequestParams;
import com.lormerio.shequ.ui.pulltorefresh.OnRefreshListener;
import com.lormerio.shequ.ui.pulltorefresh.PullRefreshEvent;
import com.lormerio.shequ.ui.pulltorefresh.PullToRefreshListView;
import com.lormerio.shequ.ui.state.StateViewManager;
import com.lormerio.shequ.util.AppConfig;
import com.lormerio.shequ.util.NetworkUtils;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.yijushequ.R;

/**
 * 
 * @ClassName: BaseListActivity
 * @Description: 抽象有列表的Activity，从网络加滚动列表数据
 * 
 * 用户可继承进行二次开发，需要实现initData(),createDynamicView(),buildRequest(int
 * pageIndex),onDataLoaded(Object data),onItemSelected(int position)5个抽象方法
 */
public abstract class BaseListActivity extends Activity implements
		OnRefreshListener {
	protected Context context;
	protected TextView titleView;
	protected LinearLayout backLayout;

	// 列表Listview控件
	protected PullToRefreshListView refreshListView;

	// 实际的listview
	protected ListView listView;
	/**
	 * ListLoadTask calls showLoading on this manager before a request only when the showLoading
	 * field is true.
	 */
	protected StateViewManager adapter;
	// 网络发送的请求
	private RequestParams request;

	// 注册网络状态监视器
	private ListNetworkReceiver networkReceiver;

	// 是否正在刷新
	Boolean refreshing = false;

	// 是否显示加载的flash
	public Boolean showLoading = false;

	// 是否首次加载
	public boolean isFirstPage = true;

	// 页号码
	public int page = 1;

	/**
	 * 
	 * @Title: initData @Description: 初始化数据
	 */
	protected abstract void initData();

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
	 * @Title: setBaseLayout @Description: 设置布局
	 */
	private void setBaseLayout() {
		// The layout must contain every id looked up later: title, back layout, dynamic_view and
		// the pull-to-refresh list, because each lookup is cast and used directly.
		setContentView(R.layout.base_activity_on_asynctask);
	}

	/**
	 * 
	 * @Title: findCommonViews @Description: 查找公共View
	 */
	private void findCommonViews() {
		titleView = (TextView) findViewById(R.id.title_common);
		backLayout = (LinearLayout) findViewById(R.id.back_linearlayout_alluse);
	}

	/**
	 * Needs context, so onCreate sets context before calling this; a null from createDynamicView
	 * leaves the dynamic_view container empty.
	 */
	private void addDynamicView() {
		RelativeLayout parent = (RelativeLayout) findViewById(R.id.dynamic_view);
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
		refreshListView = (PullToRefreshListView) findViewById(R.id.base_commom_listview_fragment_listview);
		// The adapter, list setup and item clicks act on the inner ListView, while refresh
		// callbacks are registered on the wrapper.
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
		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	/**
	 * 
	 * @Title: loadData @Description: 加载数据
	 */
	private void loadData() {
		// Nothing is sent when buildRequest returned null, so a subclass can decline a page.
		if (request != null) {
			// Each call starts a new AsyncTask; its result reaches onDataLoaded through
			// onPostExecute on the UI thread.
			new ListLoadTask(this).execute(new RequestParams[] { request });
		}
	}

	/**
	 * 
	 * @Title: registerNetworkReceiver @Description: 注册网络监听器
	 */
	private void registerNetworkReceiver() {
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		networkReceiver = new ListNetworkReceiver(this);
		context.registerReceiver(networkReceiver, filter);
	}

	@Override
	public void onPullDownToRefresh(PullRefreshEvent event) {
		// 刷新
		page = 1;
		// A refresh asks for page 1 and then leaves page at 2. Example: after a refresh, two
		// pull-ups request pages 2 and 3 and leave page at 4.
		isFirstPage = true;
		showLoading = false;
		requestPage(page);
		refreshing = true;
		page = 2;
	}

	@Override
	public void onPullUpToRefresh(PullRefreshEvent event) {
		// 加载更多
		isFirstPage = false;
		// showLoading false keeps ListLoadTask from calling adapter.showLoading during a pull-up.
		showLoading = false;
		requestPage(page);
		// page is advanced only after the request is built, so it holds the next page to ask for.
		page++;
	}

	/**
	 * The built request is stored in the field that loadData reads, so requestPage and loadData
	 * must stay paired.
	 */
	public void requestPage(int pageIndex) {
		request = buildRequest(pageIndex);
		loadData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setBaseLayout();
		findCommonViews();
		addDynamicView();
		initData();
		// AppConfig.autoLoad is a static flag shared with other screens; here it reflects
		// connectivity only at the moment this activity is created.
		if (NetworkUtils.isNetworkAvailable(context)) {// 如果当前网路可用
			AppConfig.autoLoad = true;
		} else {
			AppConfig.autoLoad = false;
		}
		// Runs after initData, so listView, refreshListView and adapter are still null while
		// initData executes.
		initListView();
		// Registered once per create and unregistered in onDestroy, keeping the pair balanced.
		registerNetworkReceiver();
	}

	@Override
	public void onDestroy() {
		context.unregisterReceiver(networkReceiver);
		networkReceiver = null;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes with an animation instead of the default finish; other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ViewUtils.finishWithAnimation(this);
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
