/*
 * Checks how a list screen recovers from failures. The server is stopped before the news screen is
 * built, so its first load shows a toast. The active network is then set to null and a
 * connectivity broadcast is sent, so the error view with its settings button appears. Restarting
 * the server and the network and sending the broadcast again must reload the list.
 */
package com.lormerio.shequ.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.activity.news.NewsMainActivity;
import com.lormerio.shequ.ui.pulltorefresh.PullToRefreshListView;
import com.lormerio.standin.StandInServer;
import com.lormerio.yijushequ.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 列表加载失败后恢复：服务不通时提示；断网时显示网络错误视图，其按钮打开网络设置；网络恢复后从第一页重新加载 */
public class ListRecoveryTest extends WithServer {

	@Test
	public void aFailedListReloadsWhenTheNetworkComesBack() throws Exception {
		// Stopping the server before building the screen makes its first automatic load fail.
		StandInServer.stop();
		Activity news = Robolectric.buildActivity(NewsMainActivity.class).setup().get();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("与服务器连接出错,请检查...", ShadowToast.getTextOfLatestToast());

		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so it can be restored later.
		NetworkInfo online = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		// The screen reacts to the connectivity broadcast, not to the change itself, so both are
		// needed.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Broadcasts are delivered on the main looper, so it is run before checking the view.
		shadowOf(Looper.getMainLooper()).idle();
		View error = news.findViewById(R.id.view_error_button);
		assertTrue(error.isShown());
		tap(news, R.id.view_error_button);
		// The error button opens the system wireless settings.
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(news).getNextStartedActivity().getAction());

		// The server is started before the network returns, so the reload that the broadcast
		// triggers can succeed.
		startServer();
		shadowOf(network).setActiveNetworkInfo(online);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ListView list = ((PullToRefreshListView) news.findViewById(R.id.base_commom_listview_fragment_listview))
				.getRefreshableView();
		// More than one item means at least one row besides the header.
		waitFor(() -> list.isShown() && list.getCount() > 1);
		assertFalse(error.isShown());
	}
}
