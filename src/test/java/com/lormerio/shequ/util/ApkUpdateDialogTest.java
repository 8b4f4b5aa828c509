package com.lormerio.shequ.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lormerio.standin.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 启动时的版本检查：取服务端的update.xml，与清单中的versionCode(1)比较 */
@RunWith(RobolectricTestRunner.class)
public class ApkUpdateDialogTest {

	private static final int PORT = Integer.parseInt(System.getProperty("shequ.server.port", "8090"));

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start(PORT);
	}

	@AfterClass
	public static void stopServer() {
		StandInServer.stop();
	}

	/** 等后台线程的结果交到主线程 */
	private static void awaitCheck() throws InterruptedException {
		for (int i = 0; i < 100 && !AppConfig.hasNewVersion && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void newerServerVersionOffersTheUpdate() throws Exception {
		AppConfig.hasNewVersion = false;
		ApkUpdateDialog.getInstance().init(RuntimeEnvironment.getApplication());
		awaitCheck();
		assertTrue(AppConfig.hasNewVersion);
		assertEquals("2", AppConfig.latestVersion);
		assertEquals(AppConstants.WEB_SERVICE_BASE_URL + "SheQuMcsApp.apk", AppConfig.downloadUrl);
		assertEquals("修复若干问题,提升稳定性", AppConfig.updateTitle);
	}

	@Test
	public void unreachableServerReportsNetworkError() throws Exception {
		StandInServer.stop();
		try {
			AppConfig.hasNewVersion = false;
			ApkUpdateDialog.getInstance().init(RuntimeEnvironment.getApplication());
			awaitCheck();
			assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
			assertFalse(AppConfig.hasNewVersion);
		} finally {
			StandInServer.start(PORT);
		}
	}
}
