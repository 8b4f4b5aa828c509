/*
 * Runs ApkUpdateDialog's startup check against the server that the WithServer base provides. One
 * case reads a served newer version into AppConfig's static update fields. The other stops the
 * server and expects a network-error toast. init answers asynchronously, so each test waits until
 * either the flag turns on or a toast appears, then asserts which of the two happened.
 */
package com.lormerio.shequ.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lormerio.shequ.WithServer;
import com.lormerio.standin.StandInServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 启动时的版本检查：取服务端的update.xml，与清单中的versionCode(1)比较 */
public class ApkUpdateDialogTest extends WithServer {

	@Test
	public void newerServerVersionOffersTheUpdate() throws Exception {
		// AppConfig's fields are static, so a true left by an earlier test must be cleared before
		// init.
		AppConfig.hasNewVersion = false;
		ApkUpdateDialog.getInstance().init(RuntimeEnvironment.getApplication());
		// Waiting on either outcome means a failed check shows up as a wrong assertion rather than
		// a wait for a flag that never changes.
		waitFor(() -> AppConfig.hasNewVersion || ShadowToast.getLatestToast() != null);
		assertTrue(AppConfig.hasNewVersion);
		assertEquals("2", AppConfig.latestVersion);
		assertEquals(AppConstants.WEB_SERVICE_BASE_URL + "SheQuMcsApp.apk", AppConfig.downloadUrl);
		assertEquals("修复若干问题,提升稳定性", AppConfig.updateTitle);
	}

	@Test
	public void unreachableServerReportsNetworkError() throws Exception {
		// The server is stopped before init, so the version request cannot connect.
		StandInServer.stop();
		try {
			AppConfig.hasNewVersion = false;
			ApkUpdateDialog.getInstance().init(RuntimeEnvironment.getApplication());
			waitFor(() -> AppConfig.hasNewVersion || ShadowToast.getLatestToast() != null);
			assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
			assertFalse(AppConfig.hasNewVersion);
		} finally {
			// Runs in finally so that later tests find the server up even when an assertion above
			// failed.
			startServer();
		}
	}
}
