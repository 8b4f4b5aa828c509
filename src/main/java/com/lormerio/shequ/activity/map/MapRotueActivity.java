/*
 * Plans a driving, transit or walking route between the start and end addresses passed in the
 * intent, and lets the user step through the route's nodes. onCreate sets up the BMapManager
 * before the layout, then reads the extras and configures the map. It wires the three mode buttons
 * to searchRoute through RouteButtonListener and the previous/next buttons to nodeClick, and
 * creates MKSearch with RouteSearchListener. searchRoute clears the stored route and overlays and
 * starts a name-based search. nodeClick moves through route or transitOverlay according to
 * searchType, using stepIndex as the cursor. These fields are package-private so the listener
 * classes can reach them.
 */
package com.lormerio.shequ.activity.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.lormerio.shequ.util.AppConfig;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.yijushequ.R;

public class MapRotueActivity extends Activity{
	
	private TextView titleText;
	private LinearLayout backLayout;
	private BMapManager mapManager;
	private String startAddr;
	private String endAddr;
	private EditText startEdit;
	private EditText endEdit;
	private GeoPoint centerPoint;
	private GeoPoint targetPoint;
	
	/**
	 * 驾车路线规划 公交路线规划 步行路线规划开始
	 */
	Button driveButton = null;
	Button transitButton = null;
	Button walkButton = null;
	Button prevButton = null;
	Button nextButton = null;
	
	
	/**
	 * 规划路线后	用户点击下一步	与上一步开始
	 */
	int stepIndex = -2;  							//路线节点索引 
	MKRoute route = null;							//存储驾车路线规划
	
	TransitOverlay transitOverlay = null;			//存储公交路线规划	
	RouteOverlay routeOverlay = null;				//存储路线图层
	
	
	/**
	 * 相关变量标识	开始
	 */
	boolean hasSearched = false;					//判断是否在搜索
	/**
	 * nodeClick treats 0 and 2 as step routes read from route, and 1 as transit read from
	 * transitOverlay; the initial -1 matches neither.
	 */
	int searchType = -1;							//路线规划索引 
	
	
	/**
	 * baidu地图 相关 开始
	 */
	
	PopupOverlay popupOverlay = null; 				//弹出泡泡图层，点击图标层使用
	private TextView popupText = null;				//泡泡view
	private View popupView = null;
	MapView mapView = null;
	MKSearch search = null;  //搜索模块，也可去掉地图模块独立使用
	int drivingRetries = 0;
	int transitRetries = 0;
	int walkingRetries = 0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        
        initMapManager();
        
        setContentView(R.layout.routeplan);
        
        initTitleBar();
        
        readIntentExtras();
        
        initMap();
        /**
         * 路线规划 主要功能 开始
         */
        driveButton = (Button) findViewById(R.id.drive);
		transitButton = (Button) findViewById(R.id.transit);
		walkButton = (Button) findViewById(R.id.walk);
		prevButton = (Button) findViewById(R.id.pre);
		nextButton = (Button) findViewById(R.id.next);
		//导航，上一个结点，下一个结点不能点击
		prevButton.setVisibility(View.INVISIBLE);
		nextButton.setVisibility(View.INVISIBLE);
		
		/**
		 * 三个路线规划方式与 节点结点操作
		 */
		RouteButtonListener routeListener = new RouteButtonListener(this);
		NodeClickListener nodeClickListener = new NodeClickListener(this);
		driveButton.setOnClickListener(routeListener);
		transitButton.setOnClickListener(routeListener);
		walkButton.setOnClickListener(routeListener);
		prevButton.setOnClickListener(nodeClickListener);
		nextButton.setOnClickListener(nodeClickListener);
		
		
		
		initPopupOverlay();  //初始化点击泡泡
		
		
		//图层点击事件
		mapView.regMapTouchListner(new MapTouchListener(this));
		
		
		// 初始化search模块，注册事件监听
		search = new MKSearch();
		search.init(mapManager, new RouteSearchListener(this));
       
		
    }
	
	
	/**
	 * 读取入参
	 */
	private void readIntentExtras(){
		
		Intent intent = getIntent();

		startAddr = intent.getStringExtra("startaddr");
		endAddr = intent.getStringExtra("endaddr");
		
		// Coordinates arrive as integer micro-degrees; a missing extra defaults to 1.
		int latitude = intent.getIntExtra("pf_latitude", 1);
		int longitude = intent.getIntExtra("pf_longitude", 1);
		targetPoint = new GeoPoint(latitude, longitude);
		
		startEdit = (EditText)findViewById(R.id.start);
		endEdit = (EditText)findViewById(R.id.end);
		startEdit.setText(startAddr);
		endEdit.setText(endAddr);
		
	}
	
	// 初始化标题
	private void initTitleBar() {
		titleText = (TextView) findViewById(R.id.title_common);
		backLayout = (LinearLayout) findViewById(R.id.back_linearlayout_alluse);
		// 设置标题
		titleText.setText("路线规划");
		// 返回按钮
		backLayout.setOnClickListener(new BackClickListener(this));
	}
	
	
	private void initMap(){
		
		mapView = (MapView) findViewById(R.id.bmapView);
		mapView.setBuiltInZoomControls(false);  	//关闭内置的缩放控件
		MapController mapController = mapView.getController();
		mapController.setZoom(12);
		mapController.enableClick(true);  		//开启渲染点击事件
		//判断regionName是否为空
		if(AppConfig.regionName != null) {
			// Degrees become integer micro-degrees by multiplying by 1E6 and truncating, so
			// 31.2304 becomes 31230400.
			int latitudeE6 = (int) (AppConfig.latitude * 1E6);
			int longitudeE6 = (int) (AppConfig.longitude * 1E6);
			centerPoint = new GeoPoint(latitudeE6,longitudeE6);
			mapController.setCenter(centerPoint);  //设置地图中心点
		}
	}
	
	/**
	 * 使用地图sdk前需先初始化BMapManager.
	 * BMapManager是全局的，可为多个MapView共用，它需要地图模块创建前创建，
	 * 并在地图地图模块销毁后销毁，只要还有地图模块在使用，BMapManager就不应该销毁
	 */
	private void initMapManager(){
		
		mapManager = new BMapManager(getApplicationContext());
		mapManager.init(AppConstants.ENCRYPTION_KEY, new GeneralErrorListener(this));
	}
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The map view's own state is saved and restored together with the activity's state.
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mapView.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * 点击泡泡
	 */
	public void initPopupOverlay(){
		
		PopupLogClickListener popListener=new PopupLogClickListener(this);
		// 泡泡单击响应回调,popListener是PopupOverlay.OnPopupListener的实现类
		popupOverlay = new PopupOverlay(mapView,popListener);

	}
	
	
	/**
	 * 发起路线规划搜索示例
	 * 
	 * @param v
	 */
	void searchRoute(View v) {
		// 重置浏览节点的路线数据
		route = null;
		routeOverlay = null;
		transitOverlay = null;
		prevButton.setVisibility(View.INVISIBLE);
		nextButton.setVisibility(View.INVISIBLE);

		// 处理搜索按钮响应
		// 设置起、终点信息，如果不设置经纬度将会根据名称来搜索
		MKPlanNode stNode = new MKPlanNode();
		stNode.name = startAddr;
		MKPlanNode enNode = new MKPlanNode();
		enNode.name = endAddr;

		// 实际使用中，请对起点终点城市进行正确的设定
		if (driveButton.equals(v)){
			search.drivingSearch("上海", stNode, "上海", enNode);
		}
		else if (transitButton.equals(v)){
			search.transitSearch("上海", stNode, enNode);
		}
		else if (walkButton.equals(v)){
			search.walkingSearch("上海", stNode, "上海", enNode);
		}
		
	}
	
	/**
	 * 浏览路线节点调用
	 * 
	 * @param v
	 */
	public void nodeClick(View v) {

		// A fresh popup view is inflated on every click, and each shown step is drawn into a new
		// bitmap.
		popupView = getLayoutInflater().inflate(R.layout.baidumap_rotue_custom_text_view, null);
        popupText = (TextView)popupView.findViewById(R.id.textcache);
        
		if (searchType == 0 || searchType == 2) {
			// Guards the step route: there must be a route, and the index must be within -1 to
			// numSteps-1.
			if (stepIndex < -1 || route == null || stepIndex >= route.getNumSteps()) {
				return;
			} 
			// Previous stops at step 0 and next stops at the last step: with 5 steps, next at
			// index 4 does nothing.
			if (prevButton.equals(v) && stepIndex > 0) {
				// 设置active
				stepIndex--;
				// 移动
				mapView.getController().animateTo(
						route.getStep(stepIndex).getPoint());
				// 设置popupoverlay
				popupText.setBackgroundResource(R.drawable.baidumap_rotue_popup);
				popupText.setText(route.getStep(stepIndex).getContent());
				popupOverlay.showPopup(PopupViewFactory.getBitmapFromView(popupText),
						route.getStep(stepIndex).getPoint(), 5);
			} 
			if (nextButton.equals(v) && stepIndex < route.getNumSteps() - 1) {
				// 设置active
				stepIndex++;
				// 移动
				mapView.getController().animateTo(
						route.getStep(stepIndex).getPoint());
				// 设置popupoverlay
				popupText.setBackgroundResource(R.drawable.baidumap_rotue_popup);
				popupText.setText(route.getStep(stepIndex).getContent());
				popupOverlay.showPopup(PopupViewFactory.getBitmapFromView(popupText),
						route.getStep(stepIndex).getPoint(), 5);
			} 
		} 
		if (searchType == 1) {
			// Transit路线图中，第一个主干道节点为起终点
			if (stepIndex < -1 || transitOverlay == null
					|| stepIndex >= transitOverlay.getAllItem().size()) {
				return;
			}
			// 最后一个节点为终点，前面所有节点都可以作为转乘节点
			if (prevButton.equals(v) && stepIndex > 1) {
				// 设置active
				stepIndex--;
				// 移动
				mapView.getController().animateTo(
						transitOverlay.getItem(stepIndex).getPoint());
				// 设置popupoverlay
				popupText.setBackgroundResource(R.drawable.baidumap_rotue_popup);
				popupText.setText(transitOverlay.getItem(stepIndex).getTitle());
				popupOverlay.showPopup(PopupViewFactory.getBitmapFromView(popupText),
						transitOverlay.getItem(stepIndex).getPoint(), 5);
				
			} 
			if (nextButton.equals(v)
					&& stepIndex < transitOverlay.getAllItem().size() - 2) {
				// 设置active
				stepIndex++;
				// 移动
				mapView.getController().animateTo(
						transitOverlay.getItem(stepIndex).getPoint());
				// 设置popupoverlay
				popupText.setBackgroundResource(R.drawable.baidumap_rotue_popup);
				popupText.setText(transitOverlay.getItem(stepIndex).getTitle());
				popupOverlay.showPopup(PopupViewFactory.getBitmapFromView(popupText),
						transitOverlay.getItem(stepIndex).getPoint(), 5);
				
			} 
		}
	}

	@Override
    protected void onPause() {
        /**
         *  MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
         */
    	mapView.onPause();
        super.onPause();
    }
	
	@Override
    protected void onResume() {
        /**
         *  MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
         */
    	mapView.onResume();
        super.onResume();
    }
	
	@Override
    protected void onDestroy() {
        /**
         *  MapView的生命周期与Activity同步，当activity销毁时需调用MapView.destroy()
         */
        mapView.destroy();
        // The search module is released together with the map view.
        search.destory();  //回收搜索模块
        super.onDestroy();
    }

}
