/*
 * Base screen for pull-to-refresh lists that page through server data. onCreate sets the shared
 * frame layout, the title views and any subclass content, then calls initViews and records network
 * availability in AppConfig.autoLoad. It then builds the list, which calls initContent, and
 * registers a connectivity receiver that onDestroy unregisters. Subclasses build a RequestParams
 * for each page; loadPage stores it and runs a LoadTask, whose result comes back through
 * onDataLoaded. The paging fields are shared with LoadTask and with subclass search code, and
 * pageNum holds the page the next pull-up will request.
 */
package com.lormerio.shequ.activity.qa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormerio.shequ.net.RequestParams;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.pulltorefresh.OnRefreshListener;
import com.lormerio.shequ.ui.pulltorefresh.PullRefreshEvent;
import com.lormerio.shequ.ui.pulltorefresh.PullToRefreshListView;
import com.lormerio.shequ.ui.state.StateViewManager;
import com.lormerio.shequ.util.AppConfig;
import com.lormerio.shequ.util.NetworkUtils;
import com.lormerio.yijushequ.R;

public abstract class BaseListActivity extends Activity implements OnRefreshListener {

	/* 内容的上下文对象 */
	protected Context context;
	/* 标题和后退按钮 */
	protected TextView titleView;
	protected LinearLayout backLayout;
	/* 内容列表框对象 */
	protected PullToRefreshListView refreshListView;
	protected ListView listView;
	/**
	 * Switches the list area between loading, empty and content states; it is created after
	 * initContent runs, so it is still null there.
	 */
	protected StateViewManager adapter;
	/* 网络连接检测的监听对象 */
	private ConnectivityReceiver connectivityReceiver;

	/* 是否执行过下拉刷新的标记 */
	Boolean hasRefreshed = false;
	/* 用于加载数据的提交参数 */
	private RequestParams request;
	/* 在异步加载数据前，是否显示加载提示的标记 */
	protected Boolean showLoading = false;
	/* 是否加载第一页数据的标记 */
	protected boolean firstPage = true;
	/* 加载时提交的页码参数 */
	protected int pageNum = 1;

	/* 界面布局的抽象方法 */
	protected abstract View createContentView(LayoutInflater inflater);

	/* 初始化Activity的抽象方法 */
	protected abstract void initViews();

	/* 异步数据加载完毕后的抽象方法 */
	protected abstract void onDataLoaded(Object data);

	/* 单击列表项的抽象方法 */
	protected abstract void onItemSelected(int position);

	/* 创建返回给服务器的访问请求 */
	protected abstract RequestParams buildRequest(int pageNum);

	/* 初始化界面框架 */
	private void setBaseLayout() {
		setContentView(R.layout.base_qa_activity_on_asynctask);
	}

	/* 初始化界面的标题和后退按钮 */
	private void initTitleViews() {
		titleView = (TextView) this.findViewById(R.id.title_common);
		backLayout = (LinearLayout) this.findViewById(R.id.back_linearlayout_alluse);
	}

	/* 初始化界面布局元素 */
	private void addDynamicView() {
		RelativeLayout contentLayout = (RelativeLayout) this.findViewById(R.id.dynamic_view);

		// Relies on context, which onCreate assigns before calling this; a null content view
		// leaves dynamic_view empty.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View content = this.createContentView(inflater);
		if (content != null) {
			contentLayout.addView(content);
		}
	}

	/* 初始化列表框及其样式 */
	private void initListView() {
		refreshListView = (PullToRefreshListView) this.findViewById(R.id.base_commom_listview_fragment_listview);

		listView = refreshListView.getRefreshableView();
		// initContent runs once listView exists, so subclasses can add header views, but before
		// the adapter and the click listeners are set.
		initContent();
		adapter = new StateViewManager(context, listView);
		ViewUtils.setupPlainListView(context, listView);

		ViewUtils.setupPullToRefresh(refreshListView);


		refreshListView.setOnRefreshListener(this);
		listView.setOnItemClickListener(new ListItemClickListener(this));
	}

	/* 启动异步任务，请求服务获取数据 */
	private void loadData() {
		// A null request from buildRequest skips the load without any message.
		if (request != null) {
			LoadTask loadTask = new LoadTask(this);
			loadTask.execute(new RequestParams[] { request });
		}
	}

	/* 注册网络状态监听广播接收器 */
	private void registerNetworkReceiver() {

		IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		connectivityReceiver = new ConnectivityReceiver(this);
		context.registerReceiver(connectivityReceiver, filter);
	}

	/* 初始化内容（初始提交参数及参数样式） */
	public abstract void initContent();

	/* 页面加载 */
	protected void loadPage(int page) {
		// 加载新数据
		request = buildRequest(page);
		
		loadData();

	}

	/* 下拉刷新数据 */
	@Override
	public void onPullDownToRefresh(PullRefreshEvent event) {
		// Page 1 is requested now, so pageNum becomes 2 afterwards; a pull-down followed by two
		// pull-ups requests pages 1, 2 and 3.
		pageNum = 1;
		firstPage = true;
		showLoading = false;
		loadPage(pageNum);
		hasRefreshed = true;
		pageNum = 2;
	}

	/* 上拉载入下页的动作 */
	@Override
	public void onPullUpToRefresh(PullRefreshEvent event) {
		firstPage = false;
		showLoading = false;
		// Requests the current pageNum and then advances it, without waiting for the result.
		loadPage(pageNum);
		pageNum++;

	}

	/* Activity启动中的回调方法 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context must be set first, since addDynamicView, initListView and the receiver
		// registration all use it.
		context = this;
		setBaseLayout();
		initTitleViews();
		addDynamicView();
		initViews();
		if (NetworkUtils.isNetworkAvailable(context)) {
			AppConfig.autoLoad = true;
		} else {
			AppConfig.autoLoad = false;
		}

		initListView();
		registerNetworkReceiver();

	}

	/* * Activity销毁前的回调方法 */
	@Override
	public void onDestroy() {
		// Unregisters through the same context used in onCreate; the receiver was built with this
		// activity, so it must be removed before the activity goes away.
		context.unregisterReceiver(connectivityReceiver);
		connectivityReceiver = null;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			ViewUtils.finishWithAnimation(this);
		} else {
			return super.onKeyDown(keyCode, event);
		}

		// Back is reported as handled; other keys as super handled them.
		return true;
	}


}
