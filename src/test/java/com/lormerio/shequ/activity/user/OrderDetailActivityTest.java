/*
 * Checks what the order detail screen shows for each status and the consult call. openOrder opens
 * the order list from the user center, clicks a row and builds the started detail screen. The test
 * opens rows 3, 2 and 1 and compares the state text, the provider block and the appraisal button.
 * It then taps consult on the pending order and confirms the dial intent.
 */
package com.lormerio.shequ.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.ui.pulltorefresh.PullToRefreshListView;
import com.lormerio.yijushequ.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** 订单详情：已派商家和已完成显示服务商，只有已完成可评价；咨询拨打962200 */
public class OrderDetailActivityTest extends WithServer {

	/** 在我的预约里点第row行（第0行是表头；1待处理、2已派商家、3已完成），建出打开的详情 */
	static OrderDetailActivity openOrder(int row) throws Exception {
		// Goes through the user center each time, so every call builds a new list screen.
		OrderListActivityWithTimeLine list = OrderListActivityWithTimeLineTest
				.openFromUserCenter(R.id.user_center_gotoorder, OrderListActivityWithTimeLine.class);
		ListView listView = ((PullToRefreshListView) list.findViewById(R.id.base_commom_listview_fragment_listview))
				.getRefreshableView();
		// Waits for at least four items: one above the orders and then the three orders.
		waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() >= 4);
		// The row number is used directly as the list position, so row 1 is the first order under
		// the item above it.
		listView.performItemClick(null, row, row);
		return Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(list).getNextStartedActivity())
				.setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the raw visibility constant, such as View.GONE, for comparison.
	 */
	static int shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	@Test
	public void providerAndAppraisalFollowTheStatusAndConsultDials962200() throws Exception {
		// A completed order shows its order number, its provider and the appraisal button.
		OrderDetailActivity done = openOrder(3);
		assertEquals("已完成", text(done, R.id.user_orderdetail_state));
		assertEquals("GD20240301001", text(done, R.id.user_orderdetail_ordernum));
		assertEquals("服务商：安心家政服务社", text(done, R.id.user_orderdetail_businessname));
		assertEquals(View.VISIBLE, shown(done, R.id.user_orderdetail_servicebusiness_ll));
		assertEquals(View.VISIBLE, shown(done, R.id.user_orderdetail_footer_appraise_button));

		// An assigned order shows its provider, but the appraisal button is gone.
		OrderDetailActivity assigned = openOrder(2);
		assertEquals("服务商：乐龄助餐点", text(assigned, R.id.user_orderdetail_businessname));
		assertEquals(View.VISIBLE, shown(assigned, R.id.user_orderdetail_servicebusiness_ll));
		assertEquals(View.GONE, shown(assigned, R.id.user_orderdetail_footer_appraise_button));

		// A pending order has neither the provider block nor the appraisal button.
		OrderDetailActivity waiting = openOrder(1);
		assertEquals("待处理", text(waiting, R.id.user_orderdetail_state));
		assertEquals(View.GONE, shown(waiting, R.id.user_orderdetail_servicebusiness_ll));
		assertEquals(View.GONE, shown(waiting, R.id.user_orderdetail_footer_appraise_button));

		tap(waiting, R.id.user_orderdetail_footer_consult_button);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's custom view is the first child of the content frame: child 1 is the
		// message, and child 2 holds the buttons, of which child 1 confirms.
		ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		// This message has no city before the hotline name, unlike the project screen's dialog.
		assertEquals("现在就拨打电话社区服务中心官方热线(962200)", ((TextView) content.getChildAt(1)).getText().toString());
		((ViewGroup) content.getChildAt(2)).getChildAt(1).performClick();
		// Confirming dials the number in the message.
		assertEquals("tel:962200", shadowOf(waiting).getNextStartedActivity().getDataString());
	}
}
