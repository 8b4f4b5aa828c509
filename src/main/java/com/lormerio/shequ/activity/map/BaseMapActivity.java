/*
 * Base for map screens. onCreate creates a BMapManager with the key and MapGeneralListener, then
 * calls the subclass's initActivity, which is expected to assign mapView. The lifecycle callbacks
 * forward pause, resume and destroy to that map view.
 */
package com.lormerio.shequ.activity.map;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapView;
import com.lormerio.shequ.util.AppConstants;

public abstract class BaseMapActivity extends Activity {
	private String mapKey = AppConstants.ENCRYPTION_KEY;
	private BMapManager mapManager;
	//mapView will init in the subclass
	protected MapView mapView;
	/**
	 * Holds the manager created in onCreate; it is null before onCreate runs.
	 */
	public BMapManager getMapManager() {
		return mapManager;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // The manager exists before initActivity runs, so subclasses can pass getMapManager() to
        // MKSearch.init.
        mapManager = new BMapManager(getApplicationContext());
        mapManager.init(this.mapKey, new MapGeneralListener(this));
 		
        initActivity(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		if(mapView != null) {
			mapView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if(mapView != null) {
			mapView.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(mapView != null) {
			mapView.onResume();
		}
	}

	/**
	 * onStart and onStop use mapView without a null check, so initActivity must have assigned it
	 * by then.
	 */
	@Override
	protected void onStart() {
		// mapView is resumed here and in onResume, and paused in both onPause and onStop.
		mapView.onResume();
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		mapView.onPause();
		super.onStop();
	}

    public abstract void initActivity(Bundle savedInstanceState); 
	
}
