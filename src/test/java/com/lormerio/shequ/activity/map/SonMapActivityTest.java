/*
 * Tests SonMapActivity for a facility. The address is geocoded into a single marker, and the route
 * button passes on that marker's coordinates. The error-report button goes to login while logged
 * out, and after login it opens AddErrorActivity with the facility's title and id.
 */
package com.lormerio.shequ.activity.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.activity.user.AddErrorActivity;
import com.lormerio.shequ.activity.user.LoginActivity;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.UserPrefs;
import com.lormerio.yijushequ.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 便民设施详情的“地图”：地址经地理编码后标注；纠错未登录时去登录，登录后去纠错页 */
public class SonMapActivityTest extends WithServer {

	@Test
	public void marksTheAddressAndSendsErrorReportsByLoginState() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SonMapActivity.class)
				.putExtra("mapname", "陆家嘴敬老院").putExtra("mapaddress", "浦东新区东昌路200号")
				.putExtra("modeltitleid", "sf-2").putExtra("modelname", "便民设施");
		SonMapActivity activity = Robolectric.buildActivity(SonMapActivity.class, intent).setup().get();
		MapView map = (MapView) activity.findViewById(R.id.map_detail_mapview);
		// The marker overlay appears only once geocoding of the address has finished, so the test
		// waits for it.
		waitFor(() -> map.getOverlays().size() == 1);
		GeoPoint marker = ((ItemizedOverlay<?>) map.getOverlays().get(0)).getItem(0).getPoint();
		// GeoPoint stores micro-degrees, so dividing by 1e6 gives degrees; for example 31220000
		// becomes 31.22. The 0.03 tolerance allows the geocoded point to vary slightly.
		assertEquals(31.22, marker.getLatitudeE6() / 1e6, 0.03); // 浦东，陆家嘴一带
		assertEquals(121.54, marker.getLongitudeE6() / 1e6, 0.03);
		// 路线规划以这个标注为终点
		tap(activity, R.id.map_detail_goto_see_rotue);
		Intent route = shadowOf(activity).getNextStartedActivity();
		// The route intent carries the marker's micro-degree ints unchanged. The default of 0
		// makes a missing extra fail.
		assertEquals(marker.getLatitudeE6(), route.getIntExtra("pf_latitude", 0));
		assertEquals(marker.getLongitudeE6(), route.getIntExtra("pf_longitude", 0));

		tap(activity, R.id.map_detail_goto_see_error);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Only the login flag is set here, with no user info, and that is enough for the report
		// screen to open.
		UserPrefs.putBoolean(activity, AppConstants.KEY_IS_LOGIN, true);
		tap(activity, R.id.map_detail_goto_see_error);
		Intent report = shadowOf(activity).getNextStartedActivity();
		assertEquals(AddErrorActivity.class.getName(), report.getComponent().getClassName());
		assertEquals("陆家嘴敬老院", report.getStringExtra("modeltitle"));
		// modeltitleid is passed through unchanged from the intent that opened the map.
		assertEquals("sf-2", report.getStringExtra("modeltitleid"));
	}
}
