/*
 * Checks the detail screen's Path menu for favourites, sharing and error reports. detail builds a
 * news detail screen from an Article. menu opens the menu and taps an item, returning any activity
 * it started. logIn completes the login screen started by the menu. firstRow opens a user list
 * screen and reads its row 0. Items that need a user start LoginActivity first, so each test logs
 * in through that started intent before using them.
 */
package com.lormerio.shequ.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.activity.news.NewsDetailActiivty;
import com.lormerio.shequ.model.Article;
import com.lormerio.shequ.ui.pulltorefresh.PullToRefreshListView;
import com.lormerio.yijushequ.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** 详情页Path菜单：收藏(27)、分享(28)、纠错(29，未登录先登录) */
public class DetailActionsTest extends WithServer {

	/** 列表页点开的一条动态 */
	private static NewsDetailActiivty detail() {
		Article news = new Article();
		news.guid = "news-2";
		news.title = "外滩街道举办社区消防演练";
		news.content = "居民学习使用灭火器。";
		news.picture = "";
		// The Article travels as the NewsBean extra, so its title sets the texts checked later in
		// the favourite list, the share text and the error report.
		return Robolectric.buildActivity(NewsDetailActiivty.class, new Intent().putExtra("NewsBean", news)).setup().get();
	}

	/** 点开Path菜单再点第item项，返回它启动的页面 */
	private static Intent menu(Activity detail, int item) {
		// The code taps the view with id 66666 to open the menu, then finds items by id item + 1,
		// so item 2 is id 3.
		tap(detail, 66666);
		// Moves the main looper on 400 ms so that work posted by the opening tap runs before the
		// item is tapped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		tap(detail, item + 1);
		// Returns null when the item started nothing, as favouriting does once a user is logged
		// in.
		return shadowOf(detail).getNextStartedActivity();
	}

	private static void logIn(Intent login) throws Exception {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		((EditText) activity.findViewById(R.id.login_edittext_nickname)).setText("13800000000");
		((EditText) activity.findViewById(R.id.login_edittext_password)).setText("123456");
		tap(activity, R.id.login_button_login);
		// Login is complete only once the screen finishes; the next menu tap depends on the saved
		// login.
		waitFor(activity::isFinishing);
	}

	/** 我的收藏/我的纠错列表的第一行 */
	private static View firstRow(Class<? extends Activity> type) throws Exception {
		Activity activity = Robolectric.buildActivity(type).setup().get();
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.base_commom_listview_fragment_listview)).getRefreshableView();
		// Waits only for an adapter, not a row count, and position 0 is taken as the first entry,
		// with no header offset.
		waitFor(() -> list.getAdapter() != null);
		return list.getAdapter().getView(0, null, list);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void favouriteAndShare() throws Exception {
		NewsDetailActiivty detail = detail();
		// Item 2 starts login while no user is logged in; logging in here lets the favourite below
		// succeed without leaving the screen.
		logIn(menu(detail, 2));
		assertNull(menu(detail, 0));
		// The favourite is confirmed only by this toast, so the list is opened after it appears.
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		View favourite = firstRow(FavListActivtiy.class);
		assertEquals("信息动态", text(favourite, R.id.user_favlist_adapter_modelname));
		assertEquals("外滩街道举办社区消防演练", text(favourite, R.id.user_favlist_adapter_titlename));

		Intent share = menu(detail, 1);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The text names the section and the title, followed by the app's share string.
		assertEquals("我在e居社区观看信息动态:外滩街道举办社区消防演练" + detail.getString(R.string.app_share),
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void errorReportAfterLoggingIn() throws Exception {
		NewsDetailActiivty detail = detail();
		// Before login, the error report item starts LoginActivity; the same item started after
		// login opens the report form.
		Intent login = menu(detail, 2);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		logIn(login);
		AddErrorActivity form = Robolectric.buildActivity(AddErrorActivity.class, menu(detail, 2)).setup().get();
		EditText point = (EditText) form.findViewById(R.id.userinfo_to_errorcorrection_edittext_youropinion);
		EditText contact = (EditText) form.findViewById(R.id.userinfo_to_errorcorrection_yourcontact);
		// Each row is opinion, contact and expected toast. The order matters: a blank opinion is
		// refused first, then a blank contact, then 12345, and only the last row is sent.
		String[][] steps = { { " ", "", "请填写纠错内容喔！" }, { "日期有误", " ", "请输入联系方式,方便我们沟通..." },
				{ "日期有误", "12345", "请输入正确的联系方式" }, { "日期有误", "021-64000000", "纠错发送成功" } };
		for (String[] step : steps) {
			point.setText(step[0]);
			contact.setText(step[1]);
			tap(form, R.id.userinfo_to_errorcorrection_senderror_button);
			// Each wait needs its own toast text, so a step whose check gives the same toast as
			// the previous step would pass at once.
			waitFor(() -> step[2].equals(ShadowToast.getTextOfLatestToast()));
		}
		// The form closes after a successful send, and only then is the list opened.
		waitFor(form::isFinishing);
		View report = firstRow(ErrorListActivtiy.class);
		assertEquals("纠错标题：外滩街道举办社区消防演练", text(report, R.id.user_errorlist_adapter_titlename));
		// The list adds a label, a newline and spaces before the content that was sent.
		assertEquals("纠错内容：\n         日期有误", text(report, R.id.user_errorlist_adapter_pointtext));
		assertEquals("联系方式：021-64000000", text(report, R.id.user_errorlist_adapter_contacttext));
	}
}
