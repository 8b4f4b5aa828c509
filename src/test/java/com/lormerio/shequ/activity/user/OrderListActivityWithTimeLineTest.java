/*
 * Checks the "my orders" screen reached from the user center. `logIn` writes the saved-login
 * preferences first. `openFromUserCenter` taps a user-center row and builds the activity from the
 * exact intent that tap started, so that activity receives the same extras. The test then waits
 * for the server's rows, reads a few cells, and simulates finger taps to check that only real rows
 * open a detail screen.
 */
package com.lormerio.shequ.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.model.OrderInfo;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.pulltorefresh.PullToRefreshListView;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.yijushequ.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 我的预约：用户中心进入，表头是用户名和今天，行是服务器上本人的工单（新的在前） */
public class OrderListActivityWithTimeLineTest extends WithServer {

	/** 写入登录时保存的偏好（种子用户） */
	static Context logIn() {
		Context app = RuntimeEnvironment.getApplication();
		// `commit` writes synchronously, so the preferences are already on disk when the next
		// activity reads them during setup; the file name must match the one the app reads.
		app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putBoolean(AppConstants.KEY_IS_LOGIN, true)
				.putString(AppConstants.KEY_USER_ID, "u-13800000000").putString(AppConstants.KEY_USERNAME, "13800000000")
				.commit();
		return app;
	}

	/** 登录后进入用户中心，点某一项，建出它启动的页面 */
	static <T extends Activity> T openFromUserCenter(int id, Class<T> type) {
		logIn();
		// The user center is built only after `logIn`, so it starts in the logged-in state.
		UserCenterctivity center = Robolectric.buildActivity(UserCenterctivity.class).setup().get();
		tap(center, id);
		// Only the next intent the center started is taken; the assertion below fails if the tap
		// opened some other screen first.
		Intent started = shadowOf(center).getNextStartedActivity();
		assertEquals(type.getName(), started.getComponent().getClassName());
		// Building from `started` rather than a bare class keeps whatever extras the user center
		// put on the intent.
		return Robolectric.buildActivity(type, started).setup().get();
	}

	@Test
	public void myOrdersShowHeaderAndTheServersRows() throws Exception {
		OrderListActivityWithTimeLine list = openFromUserCenter(R.id.user_center_gotoorder,
				OrderListActivityWithTimeLine.class);
		// The pull-to-refresh widget wraps a plain `ListView`; positions and adapter counts below
		// refer to that inner list.
		ListView listView = ((PullToRefreshListView) list.findViewById(R.id.base_commom_listview_fragment_listview))
				.getRefreshableView();
		assertNotNull(((ImageView) list.findViewById(R.id.user_headimage_siv_img)).getDrawable());
		assertEquals("13800000000", ((TextView) list.findViewById(R.id.user_orderdetail_ordercreateman_imagetext)).getText());
		assertEquals(ActivityUtils.getCurrentDate(),
				((TextView) list.findViewById(R.id.user_orderdetail_ordercreateman_data)).getText());
		// Rows arrive asynchronously from the server, so the test polls; 4 is the header plus
		// three orders.
		waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() >= 4);
		// 表头之后依次是wo-3、wo-2、wo-1
		TextView status = (TextView) listView.getAdapter().getView(1, null, listView)
				.findViewById(R.id.userinfo_my_order_activity_orderstatu);
		assertEquals("待处理", status.getText());
		TextView orderId = (TextView) listView.getAdapter().getView(3, null, listView)
				.findViewById(R.id.userinfo_my_order_activity_orderid);
		assertEquals("GD20240301001", orderId.getText());
		// 点表头不做事，点一行打开这张工单的详情
		shadowOf(Looper.getMainLooper()).idle();
		touch(listView, 0);
		// A tap on the header must start nothing, so no intent is queued.
		assertNull(shadowOf(list).getNextStartedActivity());
		touch(listView, 3);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("GD20240301001",
				((OrderInfo) detail.getSerializableExtra(AppConstants.ORDER_BEAN)).getOrderId());
	}

	/** 手指点在列表第position行的中间，如用户所点 */
	static void touch(ListView listView, int position) {
		// Child indexes are relative to the first visible row, e.g. position 3 with first visible
		// 0 gives child 3; a row that is not laid out gives null.
		View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
		// x is half the row width; y is the row's top plus half its height, so the touch lands
		// mid-row in list coordinates.
		float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		listView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// Down at 0 ms and up at 50 ms on the same point reads as a short tap, not a long press or
		// a scroll.
		listView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
		// The click is handled through posted work, so the looper is advanced one second before
		// the caller checks for a started activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
