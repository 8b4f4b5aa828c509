/*
 * Template for detail screens. onCreate fixes the order of six abstract steps, so subclasses only
 * fill in each step.
 */
package com.lormerio.shequ.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * @ClassName: BaseDetailActivity
 * @Description: 详情页面的基类，onCreate中依次调用六个钩子
 */
public abstract class BaseDetailActivity extends Activity {

	// 创建此Activity的上下文
	protected Context context;

	/** 设置布局 */
	protected abstract void setLayout();

	/** 读取传入的参数 */
	protected abstract void readIntent();

	/** 查找控件 */
	protected abstract void bindViews();

	/** 填充内容 */
	protected abstract void fillContent();

	/** 设置监听器 */
	protected abstract void bindListeners();

	/** 初始化更多功能菜单和滑动监听 */
	protected abstract void initMenu();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context is set before any hook runs, so every hook may use it.
		context = this;
		// The layout comes first so that bindViews can find views in it. readIntent runs before
		// fillContent so the passed-in data is ready when the views are filled.
		setLayout();
		readIntent();
		bindViews();
		fillContent();
		bindListeners();
		initMenu();
	}
}
