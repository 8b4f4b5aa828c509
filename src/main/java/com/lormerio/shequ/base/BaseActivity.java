/*
 * Base activity that runs a fixed setup sequence in onCreate and offers a background request
 * helper with a shared loading dialog. onCreate stores the application object, a NetworkUtils
 * helper and the context, then calls the four abstract setup hooks. loadAsync shows the dialog,
 * pairs a ResultHandler with a RequestRunnable and hands the runnable to the ThreadPool. The
 * handler later hides the dialog and passes the outcome to the callback.
 */
package com.lormerio.shequ.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.lormerio.shequ.init.BaseApplication;
import com.lormerio.shequ.net.RequestParams;
import com.lormerio.shequ.ui.loading.LoadingDialog;
import com.lormerio.shequ.util.NetworkUtils;
import com.lormerio.shequ.util.ThreadPool;

/**
 * @ClassName: BaseActivity
 * @Description: 声明所有活动的基类
 */
public abstract class BaseActivity extends Activity {

	protected BaseApplication app;

	protected NetworkUtils networkHelper;

	// 创建此Activity的上下文
	public Context context;
	private LoadingDialog loadingDialog = null;
	private ThreadPool executor = ThreadPool.getInstance();

	/**
	 * @Title: setupViews
	 * @Description: 设置视图
	 */
	protected abstract void setupViews();

	/**
	 * @Title: setupLayout
	 * @Description: 设置布局
	 */
	protected abstract void setupLayout();

	/**
	 * @Title: setupData
	 * @Description: 设置数据
	 */
	protected abstract void setupData();

	/**
	 * @Title: setupListeners
	 * @Description: 设置监听器
	 */
	protected abstract void setupListeners();

	/**
	 * @Title: initComponents
	 * @Description: 初始化应用组件
	 */
	private void initComponents() {
		// The order is fixed: views, layout, data, listeners, so each hook can use whatever the
		// hooks before it created.
		setupViews();
		setupLayout();
		setupData();
		setupListeners();
	}

	/**
	 * @Title: showLoading
	 * @Description: 显示加载
	 */
	private void showLoading() {
		// The dialog is created lazily and reused while it exists; hideLoading nulls it, so the
		// next showLoading builds a fresh one.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
			loadingDialog.setMessage("请耐心等待...");
		}
		loadingDialog.show();
	}

	/**
	 * @Title: hideLoading
	 * @Description: 隐藏加载
	 */
	void hideLoading() {
		// Package-private so ResultHandler can call it; the null check makes a second call do
		// nothing.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog=null;
		}
	}

	/**
	 * 
	 * @Title: loadAsync @Description: 异步加载
	 */
	protected void loadAsync(RequestParams request, ResultCallback callback) {
		// 显示加载框
		this.showLoading();
		// The handler is built here, on the thread calling loadAsync, so the runnable's messages
		// are delivered on that thread's looper.
		ResultHandler resultHandler = new ResultHandler(this, this, callback,
				request);
		RequestRunnable requestRunnable = new RequestRunnable(this, this,
				request, resultHandler);
		executor.execute(requestRunnable);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 保存全局应用对象
		app = (BaseApplication) getApplication();
		networkHelper = new NetworkUtils(this);
		// 设定上下文
		context = this;

		// 初始化基础应用
		initComponents();
	}

}
