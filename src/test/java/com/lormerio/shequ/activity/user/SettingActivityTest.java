/*
 * Checks each row of the settings screen. `openRow` goes through the user center, which logs in
 * first, and returns whatever intent the chosen row started. Web-page rows are checked by building
 * the target activity and reading the URL its `WebView` last loaded. The help screen is driven
 * with raw `MotionEvent` swipes, and the privacy page's URL is also fetched over HTTP.
 */
package com.lormerio.shequ.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.activity.user.setting.AboutUsActivity;
import com.lormerio.shequ.activity.user.setting.MyWebActivity;
import com.lormerio.shequ.activity.user.setting.MyWeiBoActivity;
import com.lormerio.shequ.activity.user.setting.PrivacyPolicyActivity;
import com.lormerio.shequ.activity.user.setting.SettingHelpActivity;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.yijushequ.R;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** 设置里的各行：清除缓存、意见反馈、微博、网站、帮助、关于我们和隐私条款 */
public class SettingActivityTest extends WithServer {

	/** 从用户中心进入设置，点这一行，返回它启动的页面 */
	static Intent openRow(int row) {
		SettingActivity settings = OrderListActivityWithTimeLineTest.openFromUserCenter(R.id.user_center_gotosetting,
				SettingActivity.class);
		tap(settings, row);
		// This returns null when the row only acts in place, which the clear-cache test relies on.
		return shadowOf(settings).getNextStartedActivity();
	}

	static String loadedUrl(Activity page) {
		// The shadow records the last URL passed to the `WebView`; this is null if the page loaded
		// nothing.
		return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	@Test
	public void clearCacheOnlySaysThereIsNone() {
		// No intent means clearing the cache stays on the settings screen and only shows a toast.
		assertEquals(null, openRow(R.id.setting_activtiy_cachezero));
		assertEquals("当前未有缓存,无需清理", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackOpensAnErrorReportAboutNoItem() {
		Intent feedback = openRow(R.id.setting_activtiy_feedback);
		assertEquals(AddErrorActivity.class.getName(), feedback.getComponent().getClassName());
		// The feedback screen is opened with an empty "modeltitleid" extra, meaning the report is
		// not about any item.
		assertEquals("", feedback.getStringExtra("modeltitleid"));
	}

	@Test
	public void weiboAndWebsiteLoadTheirPages() {
		Intent weibo = openRow(R.id.setting_activtiy_ourweibo);
		assertEquals("http://weibo.com/example", loadedUrl(Robolectric.buildActivity(MyWeiBoActivity.class, weibo).setup().get()));
		// Each `openRow` builds a fresh user center and settings screen, so the second row is
		// unaffected by the first.
		Intent web = openRow(R.id.setting_activtiy_ourweb);
		assertEquals("http://www.community-site.example/", loadedUrl(Robolectric.buildActivity(MyWebActivity.class, web).setup().get()));
	}

	@Test
	public void helpClosesOnALeftSwipeOnTheFifthPage() {
		SettingHelpActivity help = Robolectric
				.buildActivity(SettingHelpActivity.class, openRow(R.id.setting_activtiy_help)).setup().get();
		ViewPager pager = (ViewPager) help.findViewById(R.id.viewpager);
		assertEquals(5, pager.getAdapter().getCount());
		// Index 4 is the last of the five pages; `false` skips the scroll animation so the item is
		// current at once.
		pager.setCurrentItem(4, false);
		long now = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 300, 0));
		// The first swipe moves 80 px left (500 to 420) and must not close the screen.
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 420, 300, 0));
		assertFalse(help.isFinishing());
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_DOWN, 500, 300, 0));
		// The second swipe moves 120 px left (500 to 380) and must finish it, so the closing
		// distance lies between 80 and 120 px.
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 380, 300, 0));
		assertTrue(help.isFinishing());
	}

	@Test
	public void aboutUsLeadsToThePrivacyPolicyFromTheStandIn() throws Exception {
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, openRow(R.id.setting_activtiy_aboutus))
				.setup().get();
		tap(about, R.id.user_aboutus_goto_privacypolicy);
		Intent privacy = shadowOf(about).getNextStartedActivity();
		String url = loadedUrl(Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get());
		assertEquals(AppConstants.PRIVACY_POLICY_URL, url);
		// This opens a real HTTP connection to the loaded URL, so the test also needs that address
		// to answer 200.
		assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
	}
}
