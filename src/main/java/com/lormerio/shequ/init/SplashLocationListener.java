/*
 * Handles the first location fix for SplashActivity. It copies the fix into the activity and into
 * static AppConfig, broadcasts ACTION_LOCATION_OK, then unregisters and stops the client so the
 * 5-second scan ends.
 */
package com.lormerio.shequ.init;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.lormerio.shequ.util.AppConfig;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.BroadcastHelper;
import com.lormerio.shequ.util.DistrictParser;

class SplashLocationListener implements BDLocationListener {

	final SplashActivity splashActivity;

	SplashLocationListener(SplashActivity activity) {
		splashActivity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		splashActivity.city = location.getCity();
		splashActivity.address = location.getAddrStr();
		splashActivity.latitude = location.getLatitude();
		splashActivity.longitude = location.getLongitude();
		String regionName = DistrictParser
				.extractDistrict(splashActivity.address);
		// AppConfig.addressLine gets the city, cityName the district parsed from the address, and
		// regionName the full address string. Readers of AppConfig depend on this mapping.
		AppConfig.addressLine = splashActivity.city;
		AppConfig.cityName = regionName;
		AppConfig.latitude = splashActivity.latitude;
		AppConfig.longitude = splashActivity.longitude;
		AppConfig.regionName = splashActivity.address;

		// Sent after AppConfig is written, so receivers read the new values.
		BroadcastHelper.sendBroadcast(AppConstants.ACTION_LOCATION_OK, splashActivity.appContext);
		splashActivity.locationClient.unRegisterLocationListener(splashActivity.locationListener);
		splashActivity.locationClient.stop();
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}
}
