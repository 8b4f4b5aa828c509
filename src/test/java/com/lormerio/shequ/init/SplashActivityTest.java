/*
 * Runs SplashActivity and reads where it leads once 5100 ms of main-looper time have passed; the
 * choice depends on the stored isFirstUse flag. The first test also checks the values that
 * start-up writes into AppConfig and the location broadcast. The second test stores the flag as
 * false and sets a location address through a system property. Static AppConfig fields are cleared
 * after each test.
 */
package com.lormerio.shequ.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.util.AppConfig;
import com.lormerio.shequ.util.AppConstants;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 启动页：设备信息、一次定位、版本检查，两段动画后首次使用进引导页，以后进主界面 */
public class SplashActivityTest extends WithServer {

	private static String nextScreen() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// 5100 ms covers both animations, so the splash has finished and started the next screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
	}

	/** 启动页写下的定位与新版本标志是进程里的静态值，别留给后面的测试 */
	@After
	public void forgetTheStart() {
		AppConfig.cityName = AppConfig.regionName = AppConfig.addressLine = null;
		AppConfig.hasNewVersion = false;
	}

	@Test
	public void firstStartLocatesChecksTheVersionAndOpensTheGuide() throws Exception {
		AppConfig.hasNewVersion = false;
		// With no stored isFirstUse, the flag reads as a first start and leads to the guide.
		assertEquals(HelpActivity.class.getName(), nextScreen());
		Application app = RuntimeEnvironment.getApplication();
		assertEquals("1.0", AppConfig.defaultAppVersion);
		assertEquals("徐汇区", AppConfig.cityName);
		assertEquals("上海市徐汇区天平路街道", AppConfig.regionName);
		assertEquals(31.19, AppConfig.latitude, 1e-9);
		// The location result is the first broadcast the application sent.
		assertEquals(AppConstants.ACTION_LOCATION_OK, shadowOf(app).getBroadcastIntents().get(0).getAction());
		// The version check ends after the screen change, so the flag is awaited last.
		waitFor(() -> AppConfig.hasNewVersion);
	}

	@Test
	public void laterStartsOpenTheMainScreen() {
		RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
				.putBoolean("isFirstUse", false).commit();
		// The property is cleared in finally, so later tests get the default location even when
		// the assertion fails.
		System.setProperty("baidu.location.address", "上海市浦东新区陆家嘴街道");
		try {
			assertEquals(MainActivity.class.getName(), nextScreen());
		} finally {
			System.clearProperty("baidu.location.address");
		}
		assertEquals("浦东区", AppConfig.cityName); // 区县列表里的名字
	}
}
