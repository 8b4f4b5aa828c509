/*
 * Base for settings screens. It runs five abstract steps in a fixed order inside onCreate, after
 * super.onCreate.
 */
package com.lormerio.shequ.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * @ClassName: BaseSettingActivity
 * @Description: 设置类页面的基类，onCreate中依次调用五个钩子
 */
public abstract class BaseSettingActivity extends Activity {

	// 创建此Activity的上下文
	protected Context context;

	/** 设置布局 */
	protected abstract void setLayout();

	/** 查找控件 */
	protected abstract void bindViews();

	/** 设置标题和数据 */
	protected abstract void initTitle();

	/** 设置监听器 */
	protected abstract void bindListeners();

	/** 其余的准备工作 */
	protected abstract void onReady();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before the hooks, so each of them can use context.
		context = this;
		// The order is layout, then view lookup, then title and listeners, with onReady last, once
		// everything else is in place.
		setLayout();
		bindViews();
		initTitle();
		bindListeners();
		onReady();
	}
}
