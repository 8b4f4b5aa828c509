/*
 * Base main screen with a swipeable tab pager and two shortcut buttons. onCreate sets the layout,
 * finds the pager, both indicators and the buttons, then setupPager has the subclass fill
 * fragments and titles before a TabPagerAdapter is bound to them. The tab and underline indicators
 * both follow the ViewPager, and page changes seen by the underline indicator are passed on to the
 * tab indicator. The buttons open ReserveActivity and UserCenterctivity. Back sends a quit
 * broadcast in place of the default handling.
 */
package com.lormerio.shequ.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.lormerio.shequ.activity.order.ReserveActivity;
import com.lormerio.shequ.activity.user.UserCenterctivity;
import com.lormerio.shequ.adapter.TabPagerAdapter;
import com.lormerio.shequ.ui.viewpagerindicator.TabPageIndicator;
import com.lormerio.shequ.ui.viewpagerindicator.UnderlinePageIndicator;
import com.lormerio.shequ.util.ActivityNavigator;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.BroadcastHelper;
import com.lormerio.yijushequ.R;

import java.util.ArrayList;

/**
 * 
 * @ClassName: BaseMainActivity
 * @Description: 程序主界面
 * 
 */
public abstract class BaseMainActivity extends FragmentActivity implements
		View.OnClickListener {

	protected Context context;

	/**
	 * The subclass must fill this in initFragments, which runs before bindAdapter passes it to the
	 * adapter.
	 */
	protected ArrayList fragments;

	/**
	 * Tab titles handed to TabPagerAdapter, filled in initFragments together with fragments.
	 */
	protected ArrayList titles;

	private TabPageIndicator tabIndicator;

	private UnderlinePageIndicator underlineIndicator;

	private ViewPager viewPager;
	private LinearLayout reserveButton;
	private LinearLayout userCenterButton;

	/**
	 * 
	 * @Title: findViews @Description: 初始化UI
	 */
	private void findViews() {
		tabIndicator = (TabPageIndicator) findViewById(R.id.tab_indicator);
		underlineIndicator = (UnderlinePageIndicator) findViewById(R.id.underline_indicator);
		viewPager = (ViewPager) findViewById(R.id.pager);
		reserveButton = (LinearLayout) findViewById(R.id.project_activity_go_to_news);
		userCenterButton = (LinearLayout) findViewById(R.id.project_activity_go_to_applyfor);
		// 设置单击监听
		reserveButton.setOnClickListener(this);
		userCenterButton.setOnClickListener(this);
	}
	
	/**
	 * @title setMainLayout
	 * @description 设置主布局
	 */

	protected void setMainLayout() {
		// A subclass may swap the layout, but the new one must keep every id that findViews looks
		// up and casts.
		setContentView(R.layout.base_project_main_activity);
	}

	/**
	 * 
	 * @Title: initFragments @Description: 初始化fragment
	 */
	protected abstract void initFragments();

	/**
	 * 
	 * @Title: setupPager @Description: 设定导航分页
	 */
	private void setupPager() {
		// 初始化Fragment
		initFragments();
		// 绑定适配器
		bindAdapter();
	}

	/**
	 * 
	 * @Title: bindAdapter @Description: 绑定适配器
	 */
	private void bindAdapter() {
		// getSupportFragmentManager comes from FragmentActivity, which this class extends.
		TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		pagerAdapter.setFragments(fragments);
		pagerAdapter.setTitles(titles);
		viewPager.setAdapter(pagerAdapter);

		tabIndicator.setViewPager(viewPager);
		underlineIndicator.setViewPager(viewPager);
		underlineIndicator.setFades(false);
		// Page-change events reaching the underline indicator are passed on to the tab indicator
		// through this listener.
		underlineIndicator.setOnPageChangeListener(tabIndicator);
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this activity as listener, so the view id picks the target screen.
		switch (v.getId()) {
		case R.id.project_activity_go_to_news:
			ActivityNavigator.startActivityFromLeft(context, ReserveActivity.class);
			break;
		case R.id.project_activity_go_to_applyfor:
			ActivityNavigator.startActivityWithRightAnim(context, UserCenterctivity.class);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// 设置背景布局
		setMainLayout();
		// 初始化用户界面
		findViews();
		// 初始化Pager
		setupPager();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不保存状态
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the down event is handled. The quit broadcast goes out on the application context,
		// and returning true stops the default Back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// 发送退出程序广播
			BroadcastHelper.sendBroadcast(
					AppConstants.ACTION_QUIT_APP,
					getApplicationContext());
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
