/*
 * Handles one location fix for the child map activity. It stores the coordinates on the activity
 * and the address in AppConfig.areaName, then unregisters and stops the location client so later
 * fixes are not handled. It then centres the map on the fix, adds a location marker overlay, shows
 * a fixed-label bubble at the same point and refreshes the map. The activity's locationClient,
 * mapController and mapView must be set up before the first fix arrives, since all three are used
 * without checks.
 */
package com.lormerio.shequ.activity.map;

import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.lormerio.shequ.util.AppConfig;
import com.lormerio.yijushequ.R;

class MyLocationListener implements BDLocationListener {
	final SonMapActivity activity;

	MyLocationListener(SonMapActivity activity) {
		this.activity = activity;
	}

	public void onReceiveLocation(BDLocation location) {
		location.getCity();
		String area = location.getAddrStr();
		this.activity.latitude = location.getLatitude();
		this.activity.longitude = location.getLongitude();
		AppConfig.areaName = area;
		// Unregistering and stopping here makes the handling one-shot; a new fix needs the client
		// registered and started again.
		this.activity.locationClient
				.unRegisterLocationListener(this.activity.locationListener);
		this.activity.locationClient.stop();

		// GeoPoint takes microdegrees, so latitude 31.5 becomes 31500000; the int cast drops any
		// finer fraction.
		this.activity.point = new GeoPoint(
				(int) (this.activity.latitude * 1000000.0D),
				(int) (this.activity.longitude * 1000000.0D));

		this.activity.mapController.setCenter(this.activity.point);
		this.activity.mapView.setBuiltInZoomControls(true);
		this.activity.mapController.setOverlooking(0);
		this.activity.mapController.setCompassMargin(0, 0);

		MyLocationOverlay locationOverlay = new MyLocationOverlay(this.activity.mapView);
		LocationData data = new LocationData();
		data.latitude = this.activity.latitude;
		data.longitude = this.activity.longitude;
		locationOverlay.setData(data);
		locationOverlay.setMarker(this.activity.getResources().getDrawable(
				R.drawable.baidumap_icon_mark));
		if (locationOverlay != null) {
			// The bubble is shown right away at the fix point, independent of the marker overlay
			// added below.
			PopupOverlay popupOverlay = new PopupOverlay(this.activity.mapView,
					new EmptyPopupClickListener(this));

			View view = View.inflate(this.activity,
					R.layout.map_my_location_overlay_view, null);

			TextView addressText = (TextView) view.findViewById(R.id.address);
			addressText.setText("我的位置");

			popupOverlay.showPopup(view, this.activity.point, 20);
		}
		locationOverlay.setLocationMode(MyLocationOverlay.LocationMode.NORMAL);
		// The location overlay is added on top of the existing overlays, and refresh redraws the
		// map with it.
		this.activity.mapView.getOverlays().add(locationOverlay);
		this.activity.mapView.refresh();
	}

	public void onReceivePoi(BDLocation poiLocation) {
	}
}
