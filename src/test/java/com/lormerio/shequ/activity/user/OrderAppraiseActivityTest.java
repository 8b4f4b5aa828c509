/*
 * Tests rating a completed order: a blank comment is refused, the first rating succeeds, and a
 * second rating of the same order is refused by the server. rate builds the appraisal screen from
 * the intent started by the order detail screen, sets all three rating bars to 4, enters the
 * comment and taps apply without waiting.
 */
package com.lormerio.shequ.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.lormerio.shequ.WithServer;
import com.lormerio.yijushequ.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** 评价已完成的工单：要写评价内容；评价成功后服务器不再接受同一工单的评价 */
public class OrderAppraiseActivityTest extends WithServer {

	/**
	 * Each call builds a new screen from the same intent, so one order can be submitted several
	 * times.
	 */
	static OrderAppraiseActivity rate(Intent started, String comment) {
		OrderAppraiseActivity appraise = Robolectric.buildActivity(OrderAppraiseActivity.class, started).setup().get();
		for (int bar : new int[] { R.id.userinfo_my_order_detail_activity_textview_fuwutaidu_rating,
				R.id.userinfo_my_order_detail_activity_textview_fuwuzhiliang_rating,
				R.id.userinfo_my_order_detail_activity_textview_mangyidu_rating }) {
			((RatingBar) appraise.findViewById(bar).findViewById(R.id.myRatingBar)).setRating(4);
		}
		((EditText) appraise.findViewById(R.id.userinfo_my_order_detail_activity_editext)).setText(comment);
		tap(appraise, R.id.userinfo_my_order_detail_activity_applybutton);
		return appraise;
	}

	@Test
	public void aCompletedOrderIsRatedOnce() throws Exception {
		// Row 3 of the order list is the completed order, the only status whose appraisal button
		// is shown.
		OrderDetailActivity detail = OrderDetailActivityTest.openOrder(3);
		tap(detail, R.id.user_orderdetail_footer_appraise_button);
		Intent started = shadowOf(detail).getNextStartedActivity();

		// A single space counts as no comment, and the toast appears without waiting.
		rate(started, " ");
		assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());

		OrderAppraiseActivity rated = rate(started, "打扫得很干净");
		waitFor(() -> "感谢您的支持,工单评价成功".equals(ShadowToast.getTextOfLatestToast()));
		// A successful rating closes the screen.
		assertTrue(rated.isFinishing());

		rate(started, "再评一次");
		// The refusal comes from the server, since this comment passes the form's check.
		waitFor(() -> "该工单已评价".equals(ShadowToast.getTextOfLatestToast()));
	}
}
