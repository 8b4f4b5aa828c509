/*
 * Drives the update path end to end against the server that WithServer provides. SplashActivity's
 * version check sets AppConfig.hasNewVersion. MainActivity then offers the update in an
 * AlertDialog, and the dialog's positive button downloads the package to external storage and
 * starts an install. The second test runs the user center's update check with the flag false and
 * times the toast it shows. Both tests rely on static AppConfig fields, so each one sets the flag
 * before it starts and the @After method clears what the splash wrote.
 */
package com.lormerio.shequ.init;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.activity.user.UserCenterctivity;
import com.lormerio.shequ.util.AppConfig;
import com.lormerio.yijushequ.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 版本更新：启动时查到新版本，主界面弹出更新对话框，"更新"下载服务端的安装文件并安装；没有新版本时用户中心提示已是最新版 */
public class ApkUpdateTest extends WithServer {

	/** 启动页写下的定位与新版本标志是进程里的静态值，别留给后面的测试 */
	@After
	public void forgetTheStart() {
		AppConfig.cityName = AppConfig.regionName = AppConfig.addressLine = null;
		AppConfig.hasNewVersion = false;
	}

	@Test
	public void aNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
		// The download is written under the external storage directory, so storage must report as
		// mounted or there is nowhere to save it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppConfig.hasNewVersion = false;
		Robolectric.buildActivity(SplashActivity.class).setup();
		// The version check finishes on its own after setup returns, so the flag is awaited rather
		// than read at once.
		waitFor(() -> AppConfig.hasNewVersion);
		Robolectric.buildActivity(MainActivity.class).setup();
		// Drops the activities started so far, so the next started activity read below is the
		// install intent and not an earlier screen.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("修复若干问题,提升稳定性", shadowOf(offer).getMessage().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The file name carries the version from the server's reply, 2 here.
		File apk = new File(Environment.getExternalStorageDirectory(), "SheQuMcsApp/Update/SheQuMcsApp_2.apk");
		waitFor(() -> apk.exists());
		// The saved file must match the served package byte for byte, which shows the whole body
		// was written.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/com/lormerio/standin/static/SheQuMcsApp.apk")),
				Files.readAllBytes(apk.toPath()));
		// Reads the started activity only after the latest dialog has closed.
		waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The install intent points at the same file the download wrote.
		assertEquals(apk.getPath(), install.getData().getPath());
	}

	@Test
	public void theUserCenterSaysItIsTheLatestWhenThereIsNone() {
		AppConfig.hasNewVersion = false;
		UserCenterctivity center = Robolectric.buildActivity(UserCenterctivity.class).setup().get();
		tap(center, R.id.user_center_gotoupdate);
		// No toast appears at 1400 ms, and one does at 1500 ms, so the message is shown between
		// 1400 and 1500 ms after the tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("当前已是最新版", ShadowToast.getTextOfLatestToast());
	}
}
