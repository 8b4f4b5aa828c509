/*
 * Hosts the app's four main sections in a custom ViewPager inside an ActivityGroup. Its tab bar
 * icons and sliding indicator follow the selected tab. onCreate sets the layout, registers
 * ExitReceiver, binds views and then builds the pager and tabs; the layout must come before
 * bindViews. Lifecycle callbacks broadcast executor start and stop. Key presses are passed to the
 * embedded activity currently shown.
 */
package com.lormerio.shequ.init;

import android.app.ActivityGroup;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lormerio.shequ.adapter.MainTabPagerAdapter;
import com.lormerio.shequ.util.ApkUpdateDialog;
import com.lormerio.shequ.util.AppConfig;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.BroadcastHelper;
import com.lormerio.shequ.util.TransitionAnim;
import com.lormerio.shequ.ui.customviewpager.CustomViewPager;
import com.lormerio.yijushequ.R;

public class MainActivity extends ActivityGroup implements OnClickListener {
	private CustomViewPager viewPager;
	private MainTabPagerAdapter adapter;
	private LinearLayout tabContainer;
	private LinearLayout projectTab, qaTab, helpTab, userTab;
	private ImageView askIcon, searchIcon, projectIcon, userIcon,tabIndicator;
	/**
	 * Tab indices 0 to 3. currentTab is where the indicator rests, selectedTab where it is moving
	 * to.
	 */
	int currentTab = 0, selectedTab = 0;
	/**
	 * Milliseconds of the last quit prompt, shared with ExitReceiver. Starting at 0 means the
	 * first request always prompts, since now minus 0 exceeds 2000.
	 */
	long lastBackPressTime = 0;
	private ExitReceiver exitReceiver;
	private void initLayout() {
		setContentView(R.layout.activity_main);
	}
	private void bindViews() {
		askIcon = (ImageView) findViewById(R.id.img_ask);
		searchIcon = (ImageView) findViewById(R.id.img_search);
		projectIcon = (ImageView) findViewById(R.id.img_project);
		userIcon = (ImageView) findViewById(R.id.img_user);
		projectTab = (LinearLayout) findViewById(R.id.tab_project_ll);
		qaTab = (LinearLayout) findViewById(R.id.tab_qa_ll);
		helpTab = (LinearLayout) findViewById(R.id.tab_lefthelp_ll);
		userTab = (LinearLayout) findViewById(R.id.tab_user_ll);
		viewPager = (CustomViewPager) findViewById(R.id.main_view_pager);
		tabContainer = (LinearLayout) findViewById(R.id.my_parent);
		tabIndicator = (ImageView) findViewById(R.id.img_tab_now);

	}
	private void initComponents() {
	
		// The update dialog appears only if an earlier step set AppConfig.hasNewVersion. The
		// singleton was given a context in SplashActivity.initLocation.
		if (AppConfig.hasNewVersion) {
			ApkUpdateDialog.getInstance().showUpdateDialog(this, AppConfig.updateTitle);
		}
		initViewPager();
		initTabs();
		initTabListeners();

	}
	private void initViewPager() {
		adapter = new MainTabPagerAdapter(this);

		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		// Page 0 is the project section, so its icon starts pressed to match the pager.
		projectIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.tab_project_button_press));

	}
	private void initTabs() {
		// Each child's index becomes its tag, and onClick uses that tag as the pager page. Tabs
		// must therefore sit in the container in page order.
		int thisCount=tabContainer.getChildCount();
		 for(int i = 0; i < thisCount ; i++){  
	            final View view = tabContainer.getChildAt(i);  
	            view.setOnClickListener(this);  
	            view.setTag(i);  
	        } 
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tabIndicator
				.getLayoutParams();
		// The indicator spans a quarter of the screen plus 5 pixels, for example 720 / 4 + 5 = 185
		// px on a 720-pixel-wide display.
		int w = getWindowManager().getDefaultDisplay().getWidth() / 4;
		lp.width = w+5;
		tabIndicator.setLayoutParams(lp);
	}
	/**
	 * onClick unboxes each clicked view's tag as an Integer. Any view given this listener must
	 * also have received a tag in initTabs, or the click throws.
	 */
	private void initTabListeners() {
		projectTab.setOnClickListener(this);
		qaTab.setOnClickListener(this);
		helpTab.setOnClickListener(this);
		userTab.setOnClickListener(this);
	}
	private void registerExitReceiver() {
		IntentFilter intentFilterExit = new IntentFilter(AppConstants.ACTION_QUIT_APP);
		intentFilterExit.addCategory(Intent.CATEGORY_DEFAULT);
		exitReceiver = new ExitReceiver(this);
		this.registerReceiver(exitReceiver, intentFilterExit);

	}
	public void animateIndicator(int current, int selected) {
		// RELATIVE_TO_SELF makes the x values multiples of the indicator's own width. Going from
		// tab 1 to tab 3 slides it from 1 to 3 widths, while the vertical offset stays 0.
		TranslateAnimation anim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, current, Animation.RELATIVE_TO_SELF,
				selected, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
		anim.setDuration(200);
		// The layout position never moves from tab 0. fillAfter is what keeps the indicator at the
		// target tab once the 200 ms animation ends.
		anim.setFillAfter(true);
		tabIndicator.startAnimation(anim);
	}
	@Override
	public void onClick(View v) {
		 int index = (Integer) v.getTag();
	        viewPager.setCurrentItem(index);
		// Each case repaints all four icons so exactly one is pressed. The qa tab drives
		// searchIcon and the help tab drives askIcon. Each case then records the target as
		// currentTab, the start point of the next slide.
		switch (v.getId()) {
		case R.id.tab_project_ll:
			selectedTab = 0;
			animateIndicator(currentTab, selectedTab);
			projectIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.tab_project_button_press));
			searchIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.tab_search_button_normal));
			askIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.tab_ask_button_normal));
			userIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.tab_user_button_normal));
			
			currentTab = selectedTab;
			break;
		case R.id.tab_qa_ll:
			selectedTab = 1;
			animateIndicator(currentTab, selectedTab);
			searchIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.tab_search_button_press));
			projectIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.tab_project_button_normal));
			askIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.tab_ask_button_normal));
			userIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.tab_user_button_normal));
			currentTab = selectedTab;
			break;
		case R.id.tab_lefthelp_ll:
			selectedTab = 2;
			animateIndicator(currentTab, selectedTab);
			askIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.tab_ask_button_press));
			projectIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.tab_project_button_normal));
			searchIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.tab_search_button_normal));

			userIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.tab_user_button_normal));
			currentTab = selectedTab;
			break;
		case R.id.tab_user_ll:
			selectedTab = 3;
			animateIndicator(currentTab, selectedTab);
			userIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.tab_user_button_press));
			projectIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.tab_project_button_normal));
			searchIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.tab_search_button_normal));
			askIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.tab_ask_button_normal));
			currentTab = selectedTab;
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout();
		// Registered once per creation; onDestroy unregisters the same instance.
		registerExitReceiver();
		bindViews();
		initComponents();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering pairs with registration in onCreate. The broadcast that follows sends a
		// shutdown action to other listeners.
		unregisterReceiver(exitReceiver);
		exitReceiver = null;
		BroadcastHelper.sendBroadcastWithExtra(MainActivity.this,
				"com.lormerio.shequ.destoryevery", null, null);		
	}
	@Override
	protected void onPause() {
		// Transition resources stored elsewhere are applied only when both are non-zero. They are
		// then reset, so later pauses use the default animation.
		if (TransitionAnim.enterAnim != 0 && TransitionAnim.exitAnim != 0) {
			super.overridePendingTransition(TransitionAnim.enterAnim,
					TransitionAnim.exitAnim);
			TransitionAnim.reset();
		}
		super.onPause();
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Executor start and stop broadcasts tie background work to this screen being visible.
		BroadcastHelper.sendBroadcastWithExtra(MainActivity.this, AppConstants.ACTION_START_EXECUTOR, null, null);		
	}
	@Override
	protected void onStop() {
		super.onStop();
		BroadcastHelper.sendBroadcastWithExtra(MainActivity.this, AppConstants.ACTION_STOP_EXECUTOR, null, null);		
	}
	/**
	 * A key that none of this screen's views took goes on to the section (a BaseMainActivity), so
	 * Back asks before quitting instead of finishing the group.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return getLocalActivityManager().getCurrentActivity().onKeyDown(keyCode, event);
	}

	

	
}
