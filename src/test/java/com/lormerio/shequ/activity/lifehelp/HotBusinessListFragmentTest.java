/*
 * Drives the service-business page of LifeHelpMainActivity against the server's data. It waits for
 * the first list, then filters by area and then by type, checking the result after each pick. The
 * filters stack, so the last query combines a new area with the type already chosen.
 */
package com.lormerio.shequ.activity.lifehelp;

import static com.lormerio.shequ.activity.lifehelp.PeopleFacilitySearchFragmentTest.pick;
import static com.lormerio.shequ.activity.lifehelp.PeopleFacilitySearchFragmentTest.rows;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.ui.pulltorefresh.PullToRefreshListView;
import com.lormerio.yijushequ.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 服务商家：先列保洁类，再按区域、服务类型查 */
public class HotBusinessListFragmentTest extends WithServer {

	@Test
	public void findsBusinessesByAreaAndType() throws Exception {
		LifeHelpMainActivity activity = Robolectric.buildActivity(LifeHelpMainActivity.class).setup().get();
		// Takes the second fragment; the order of the fragments decides which page this is.
		View page = activity.getSupportFragmentManager().getFragments().get(1).getView();
		ListView list = ((PullToRefreshListView) page.findViewById(R.id.base_commom_listview_fragment_listview))
				.getRefreshableView();
		int name = R.id.lh_hotbusiness_adapter_name;
		// Polled, since results come back from another thread.
		waitFor(() -> rows(list, name).equals(Arrays.asList("安心家政服务社", "徐汇清洁到家", "洁美保洁公司")));

		page.findViewById(R.id.addview_lh_hb_search_area).performClick();
		pick(R.id.listView, 1);
		pick(R.id.listView2, 1);
		// Area picks 1 and 1 map to 黄浦区 and STREET_NAMES_BY_DISTRICT[1][1], as the label check
		// below confirms.
		waitFor(() -> rows(list, name).equals(Arrays.asList("安心家政服务社")));
		assertEquals("南京东路街道", ((TextView) page.findViewById(R.id.lh_hb_text_area)).getText().toString());

		page.findViewById(R.id.addview_lh_hb_search_type).performClick();
		pick(R.id.listView, 1);
		pick(R.id.listView2, 0);
		// The type pick replaces only the type; the area filter from above stays in place.
		waitFor(() -> rows(list, name).equals(Arrays.asList("乐龄助餐点")));
		assertEquals("助餐", ((TextView) page.findViewById(R.id.lh_hb_text_type)).getText().toString());
		assertEquals("养老服务", rows(list, R.id.lh_hotbusiness_adapter_clazz).get(0));

		// 外滩街道没有助餐点
		page.findViewById(R.id.addview_lh_hb_search_area).performClick();
		pick(R.id.listView, 1);
		pick(R.id.listView2, 2);
		// Street index 2 in the same district is 外滩街道. With the 助餐 type still set, an empty list
		// shows both filters apply at once.
		waitFor(() -> rows(list, name).isEmpty());
		assertEquals("外滩街道", ((TextView) page.findViewById(R.id.lh_hb_text_area)).getText().toString());
	}
}
