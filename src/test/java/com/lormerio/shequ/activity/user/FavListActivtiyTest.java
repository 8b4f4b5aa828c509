/*
 * Checks that a favourite saved for the logged-in user appears in the favourites list. It adds the
 * favourite, waits for its toast, opens the list from the user center, and reads row 0's title.
 */
package com.lormerio.shequ.activity.user;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.pulltorefresh.PullToRefreshListView;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.yijushequ.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 我的收藏：列出服务器上本人收藏的条目 */
public class FavListActivtiyTest extends WithServer {

	@Test
	public void myFavouritesListWhatWasSaved() throws Exception {
		// The context returned by logIn carries the saved login that addFavorite sends with the
		// request.
		ActivityUtils.addFavorite(OrderListActivityWithTimeLineTest.logIn(), AppConstants.NEWS_CATEGORY, "社区义诊", "n-1");
		// The list is opened only after the save is confirmed by toast.
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

		FavListActivtiy list = OrderListActivityWithTimeLineTest.openFromUserCenter(R.id.user_center_gotolike,
				FavListActivtiy.class);
		assertEquals("收藏列表", ((TextView) list.findViewById(R.id.title_common)).getText());
		ListView listView = ((PullToRefreshListView) list.findViewById(R.id.base_commom_listview_fragment_listview))
				.getRefreshableView();
		waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() >= 1);
		TextView title = (TextView) listView.getAdapter().getView(0, null, listView)
				.findViewById(R.id.user_favlist_adapter_titlename);
		// Row 0 must hold the title saved above.
		assertEquals("社区义诊", title.getText());
	}
}
