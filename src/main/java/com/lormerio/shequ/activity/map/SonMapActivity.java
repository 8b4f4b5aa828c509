/*
 * Shows one facility on the map, with its name and address taken from the intent, plus links to
 * route planning and error reporting. As the base activity's initActivity, it sets the layout,
 * reads the extras and binds the views, which assigns mapView. It then starts a geocode of the
 * address, whose result arrives in onGetAddrResult. That callback moves the map to the point, adds
 * a marker and stores the micro-degree coordinates for the route screen. A LocationClient is
 * configured here, started in onStart and stopped in onStop.
 */
package com.lormerio.shequ.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.lormerio.shequ.activity.user.AddErrorActivity;
import com.lormerio.shequ.activity.user.LoginActivity;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.util.AppConfig;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.ActivityNavigator;
import com.lormerio.shequ.util.UserPrefs;
import com.lormerio.yijushequ.R;

public class SonMapActivity extends BaseMapActivity implements View.OnClickListener,MKSearchListener {
	
	private TextView titleText;
	private LinearLayout backLayout;

	private TextView nameText;
	private TextView addressText;
	private String mapName;
	private String mapAddress;
	private String modelTitleId;
	private String modelName;
	private int pfLatitude;
	private int pfLongitude;
	
	private TextView routeLink;
	private TextView errorLink;
	//定位 
	private LocationClientOption locationOption;
	LocationClient locationClient;
	
	private MarkerOverlay markerOverlay;
	
	MapController mapController;
	GeoPoint point;
	double latitude;
	double longitude;
	
	private MKSearch search;

	    
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		
		// The order matters: initLocation reads mapAddress from readIntentExtras and calls
		// mapView.getController(), and mapView is assigned in initViews.
		initLayout();
		readIntentExtras();
		initViews();
		initLocation();
		bindListeners();
		
	}
	
	private void initLayout() {
		setContentView(R.layout.map_detail_activity);
	}

	// 读取外部参数
	private void readIntentExtras() {
		Intent intent = getIntent();

		mapName = intent.getStringExtra("mapname");
		mapAddress = intent.getStringExtra("mapaddress");
		modelTitleId = intent.getStringExtra("modeltitleid");
		modelName = intent.getStringExtra("modelname");

	}

	// 初始化页面控件
	private void initViews() {

		mapView = (MapView)findViewById(R.id.map_detail_mapview);
		nameText = (TextView) findViewById(R.id.map_detail_locationname);
		addressText = (TextView) findViewById(R.id.map_detail_locationaddr);
		
		nameText.setText(mapName);
		addressText.setText(mapAddress);
		
		routeLink = (TextView) findViewById(R.id.map_detail_goto_see_rotue);
		errorLink = (TextView) findViewById(R.id.map_detail_goto_see_error);

		titleText = (TextView) findViewById(R.id.title_common);
		backLayout = (LinearLayout) findViewById(R.id.back_linearlayout_alluse);
		// 设置标题
		titleText.setText("地图详情");
		// 返回按钮
		backLayout.setOnClickListener(this);

	}
	
	/**
	 * 初始化地图定位
	 */
	private void initLocation(){
		
		// The search uses the manager created in the base onCreate, and this activity receives the
		// geocode result as the search listener.
		search = new MKSearch();
		search.init(super.getMapManager(), this);
		//地址编码：通过地址检索坐标点
		search.geocode(mapAddress, "上海市");
		
		locationClient = new LocationClient(this);
	    locationOption = new LocationClientOption();
	    locationOption.setOpenGps(true);               			//打开gps
	    locationOption.setAddrType("all");         				//返回地址信息
	    // Asks for a location fix every 5000 ms, that is, every 5 seconds.
	    locationOption.setScanSpan(5000);						//设置定位频率
	    locationOption.setCoorType("bd09ll");
	    
	    locationClient.setLocOption(locationOption);
	    
	    mapController = mapView.getController();
	    mapController.setZoom(13);						    	//地图缩放级别
	    
	}
	
	BDLocationListener locationListener = new BDLocationListener() {
		
		// 接收BDLocation类
		@Override
		public void onReceivePoi(BDLocation poiLocation) {

		}
		
		@Override
		public void onReceiveLocation(BDLocation location) {
			if(location == null){
				return;
			}
		}
	};
	

	//绑定点击事件
	private void bindListeners() {
		routeLink.setOnClickListener(this);
		errorLink.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_linearlayout_alluse:
			ViewUtils.finishWithAnimation(this);
			break;
		case R.id.map_detail_goto_see_error:
			// Error reporting requires the saved login flag; without it the login screen opens
			// instead.
			if (UserPrefs.getBoolean(this,AppConstants.KEY_IS_LOGIN)) {
				Intent errorIntent = new Intent();
				errorIntent.setClass(this, AddErrorActivity.class);
				errorIntent.putExtra("modelname", modelName);
				errorIntent.putExtra("modeltitle", mapName);
				errorIntent.putExtra("modeltitleid", modelTitleId);
				
				startActivity(errorIntent);
				
				// 跳转效果
				overridePendingTransition(R.anim.anim_pin_window_right_in,R.anim.anim_pin_window_right_out);
			} else {
				ActivityNavigator.startActivityAnimated(this,LoginActivity.class);
			}

			break;
		case R.id.map_detail_goto_see_rotue:

			Intent routeIntent = new Intent();
			routeIntent
					.setClass(this, MapRotueActivity.class);
			// The start address falls back in order: a non-empty regionName, then a non-empty
			// areaName, then "上海市". The non-short-circuit | evaluates both sides, but
			// "".equals(null) returns false, so a null name does not throw.
			if (AppConfig.regionName == null | "".equals(AppConfig.regionName)) {
				if(AppConfig.areaName == null | "".equals(AppConfig.areaName)){
					routeIntent.putExtra("startaddr", "上海市");
				}else{
					routeIntent.putExtra("startaddr", AppConfig.areaName);
				}
			} else {
				routeIntent.putExtra("startaddr", AppConfig.regionName);
			}
			
			// A null or empty address is replaced in the field itself with "上海市" before it is sent
			// as the end address.
			if("".equals(mapAddress) | mapAddress == null) {
				mapAddress = "上海市" ;
			}
			routeIntent.putExtra("endaddr", mapAddress);
			// These hold 0 until a forward geocode has succeeded in onGetAddrResult.
			routeIntent.putExtra("pf_latitude", pfLatitude);
			routeIntent.putExtra("pf_longitude", pfLongitude);
			startActivity(routeIntent);
			// 跳转效果
			overridePendingTransition(R.anim.anim_pin_window_right_in,
					R.anim.anim_pin_window_right_out);
			break;
			
		}

	}

	@Override
	public void onGetAddrResult(MKAddrInfo res, int error) {
		// A nonzero error shows its code in a toast and leaves the map, the marker and the stored
		// coordinates unchanged.
		if (error != 0) {
			String str = String.format("错误号：%d", error);
			Toast.makeText(this, str, Toast.LENGTH_LONG).show();
			return;
		}
		//地图移动到新的地理坐标点
		mapView.getController().animateTo(res.geoPt);
		String strInfo = "";
		// Type 0 is a forward geocode; a latitude of 31230400 micro-degrees is shown as 31.230400.
		if (res.type == 0) {
			//地理编码：通过地址检索坐标点
			strInfo = String.format("当前设施纬度：%f 经度：%f",res.geoPt.getLatitudeE6() / 1e6, res.geoPt.getLongitudeE6() / 1e6);
			// Kept in micro-degrees, as the route screen builds its GeoPoint from them.
			pfLatitude = res.geoPt.getLatitudeE6();
			pfLongitude = res.geoPt.getLongitudeE6();
		}
		if (res.type == 1) {
			//反地理编码：通过坐标点检索详细地址及周边poi
			strInfo = res.strAddr;
		}
		
		//set the location mark in the baidu map
		markerOverlay = new NoTapMarkerOverlay(this, this.getResources().getDrawable(R.drawable.baidumap_icon_mark_pf),mapView);
	    
		markerOverlay.addPoint(res.geoPt,"",null);
	    
	    mapView.getOverlays().add(markerOverlay);
		mapView.refresh();
		
	}
	
	/**
	 * 定位开始与结束
	 */
	@Override
	protected void onStart() {
		
		// super.onStart runs first, so the base class resumes mapView; the listener is registered
		// before the client starts and asks for a fix.
		super.onStart();
		locationClient.registerLocationListener(locationListener);
		locationClient.start();
		locationClient.requestLocation();
	}
	
	@Override
	protected void onStop() {
		
		super.onStop();
		// The listener is unregistered before the client stops, mirroring the order in onStart.
		locationClient.unRegisterLocationListener(locationListener);
		locationClient.stop();
	}
	
	/**
	 * The remaining search callbacks are empty, because this class only issues a geocode request.
	 */
	@Override
	public void onGetPoiResult(MKPoiResult result, int type, int error) {
		
	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
		
	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
		
	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
		
	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult result, int iError) {
		
	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult res, int error) {
		
	}

	@Override
	public void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {
		
	}

	@Override
	public void onGetPoiDetailSearchResult(int type, int error) {
		
	}
    
}
