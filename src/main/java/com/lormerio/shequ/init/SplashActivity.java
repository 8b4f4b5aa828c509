/*
 * Runs the launch screen: it starts the map engine, plays a two-stage scale animation, stores
 * device info in AppConfig and requests a location. When the out animation ends, goNext opens the
 * help guide on first use and MainActivity otherwise, then finishes. SplashLocationListener writes
 * results into the package-private fields. onCreate's order matters: appContext is set before the
 * animations load it, and locationClient exists before onStart uses it.
 */
package com.lormerio.shequ.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.lormerio.shequ.util.ApkUpdateDialog;
import com.lormerio.shequ.util.AppConfig;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.DeviceInfo;
import com.lormerio.yijushequ.R;

public class SplashActivity extends Activity {
	protected BMapManager mapManager;
	View loadingView;
	Context appContext;
	LocationClient locationClient;
	private LocationClientOption locationOption;
	double latitude;
	double longitude;
	String city;
	String address;
	/**
	 * Built at construction, so one instance is registered in onStart and removed in onStop or by
	 * the listener itself.
	 */
	BDLocationListener locationListener=new SplashLocationListener(this);
	

	private void initLayout() {
		setContentView(R.layout.splash_activtiy);
		appContext = getApplicationContext();
	}

	private void initViews() {
		 loadingView=(View) findViewById(R.id.loading);

		startAnimations();
	}

	private void loadDeviceInfo() {
		saveDeviceInfo();
	}

	private void saveDeviceInfo() {
		String deviceID = DeviceInfo.getImei(appContext);
		String phoneOSVersion = DeviceInfo.getOsVersion();
		String appVersion = DeviceInfo.getVersionName(appContext);

		// Kept in static AppConfig fields so other screens can read them without a context.
		AppConfig.defaultImei = deviceID;
		AppConfig.defaultOsVersion = phoneOSVersion;
		AppConfig.defaultAppVersion = appVersion;
	}

	private void startAnimations() {
		Animation inAnim = AnimationUtils.loadAnimation(appContext,
				R.anim.splash_in_scale);
		// Both stages last 2500 ms, so navigation happens about 5 s after launch.
		inAnim.setDuration(2500);

		Animation outAnim = AnimationUtils.loadAnimation(appContext,
				R.anim.splash_out_scale);
		outAnim.setDuration(2500);

		loadingView.startAnimation(inAnim);
		// The in animation's end starts the out animation, whose end calls goNext. This chain is
		// the only route off the screen.
		inAnim.setAnimationListener(new SplashInAnimationListener(this,outAnim));
		outAnim.setAnimationListener(new SplashOutAnimationListener(this));
	}

	final void goNext() {

		// A missing key defaults to true, so a fresh install goes to the guide; HelpActivity
		// stores false.
		boolean isFirstuse = this.getSharedPreferences("config",
				Context.MODE_PRIVATE).getBoolean("isFirstUse", true);
		if (isFirstuse) {
			startHelpActivity();
		} else {
			startMainActivity();
		}
	}

	private void startHelpActivity() {
		Intent intent = new Intent();
		intent.setClass(this, HelpActivity.class);
		startActivity(intent);
		this.overridePendingTransition(R.anim.anim_fromright_toup6,
				R.anim.anim_down_toleft6);
		this.finish();
	}

	private void initMapManager(){
        mapManager =new BMapManager(getApplicationContext());
        // Network and permission results from the SDK arrive in MapErrorListener.
        mapManager.init(AppConstants.ENCRYPTION_KEY,new MapErrorListener(this));
	}
	private void initLocation() {
		// The update dialog singleton gets this activity here; MainActivity later shows the dialog
		// through it.
		ApkUpdateDialog.getInstance().init(this);
		configureLocationClient();
	}
	private void configureLocationClient() {
		locationClient = new LocationClient(this);
		locationOption = new LocationClientOption();
		locationOption.setOpenGps(true);
		// Address type "all" makes the fixes carry the city and address strings that
		// SplashLocationListener reads. The scan asks for a fix every 5000 ms.
		locationOption.setAddrType("all");
		locationOption.setScanSpan(5000);
		locationOption.setCoorType("bd09ll");
		locationClient.setLocOption(locationOption);
	}

	public void startMainActivity() {
		Intent mainIntent = new Intent();
		mainIntent.setClass(this, MainActivity.class);
		startActivity(mainIntent);

		this.overridePendingTransition(R.anim.anim_fromright_toup6,
				R.anim.anim_down_toleft6);

		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initMapManager();
		initLayout();
		initViews();
		loadDeviceInfo();
		initLocation();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false without calling super, so Activity's own key handling, including Back, is
		// bypassed while the splash runs.
		return false;
	}


	@Override
	protected void onStart() {
		super.onStart();
		locationClient.registerLocationListener(locationListener);
		locationClient.start();
		// Asks for a fix now rather than waiting for the first 5-second scan.
		locationClient.requestLocation();

	}

	@Override
	protected void onStop() {
		super.onStop();
		locationClient.unRegisterLocationListener(locationListener);
																		
		locationClient.stop();

	}

}
