/*
 * Checks that an error report sent straight to the server appears in the user's error list. The
 * test logs in, posts an error correction request built by ActivityUtils, then opens the list from
 * the user center and reads row 0's content text.
 */
package com.lormerio.shequ.activity.user;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.net.NetworkHelper;
import com.lormerio.shequ.parser.ApiResponseParser;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.pulltorefresh.PullToRefreshListView;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.yijushequ.R;

import java.util.HashMap;

import org.junit.Test;

/** 我的纠错：列出本人发给服务器的纠错 */
public class ErrorListActivtiyTest extends WithServer {

	@Test
	public void myErrorReportsListWhatWasSent() throws Exception {
		Context context = OrderListActivityWithTimeLineTest.logIn();
		HashMap<String, Object> report = new HashMap<String, Object>();
		report.put("EncryptionKey", AppConstants.ENCRYPTED_SECRET);
		// This id is the one LoginActivityTest expects for this phone number after login, so the
		// report belongs to the user logged in above.
		report.put("CreatedUserID", "u-13800000000");
		report.put("ModuleName", AppConstants.NEWS_CATEGORY);
		report.put("ErrorTitle", "社区义诊");
		report.put("ErrorPoint", "时间写错了");
		report.put("Contact", "13800000000");
		// The request is sent through the app's own request path with the context returned by
		// login.
		NetworkHelper.sendRequest(ActivityUtils.createRequest(AppConstants.METHOD_ADD_ERROR_CORRECTION, report,
				new ApiResponseParser(), context));

		ErrorListActivtiy list = OrderListActivityWithTimeLineTest.openFromUserCenter(R.id.user_center_gotoerrorempty,
				ErrorListActivtiy.class);
		ListView listView = ((PullToRefreshListView) list.findViewById(R.id.base_commom_listview_fragment_listview))
				.getRefreshableView();
		// Waits until at least one row exists, so the check does not depend on when the request
		// above completes.
		waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() >= 1);
		TextView point = (TextView) listView.getAdapter().getView(0, null, listView)
				.findViewById(R.id.user_errorlist_adapter_pointtext);
		// The row shows the label, a newline and padding before the reported text.
		assertEquals("纠错内容：\n         时间写错了", point.getText().toString());
	}
}
