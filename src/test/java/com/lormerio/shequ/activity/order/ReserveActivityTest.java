/*
 * Walks through the reservation flow of finding a provider by area and type and opening its
 * detail. ReserveActivity is reached by tapping a button on ProjectMainActivity. The test then
 * waits for the provider list to load, narrows it with the area and type popups, and opens a row.
 * rows reads the provider names currently in the list's adapter. pick clicks one row in each
 * column of the newest popup window, so it must follow the tap that opens that popup.
 */
package com.lormerio.shequ.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.activity.lifehelp.LHHotBusinessDetailActivity;
import com.lormerio.shequ.activity.project.ProjectMainActivity;
import com.lormerio.shequ.model.BusinessBean;
import com.lormerio.shequ.ui.pulltorefresh.PullToRefreshListView;
import com.lormerio.shequ.util.AppConfig;
import com.lormerio.yijushequ.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** “预约”页：按区域和类型找服务商，点一行打开它的详情（job 24） */
public class ReserveActivityTest extends WithServer {

	/**
	 * Builds each row's view through the adapter and joins the name texts with spaces, then trims
	 * the last space. A null adapter gives no rows, and a row without the name view adds nothing,
	 * so an empty list reads as "".
	 */
	private static String rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		String names = "";
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			TextView name = (TextView) adapter.getView(i, null, list).findViewById(R.id.lh_hotbusiness_adapter_name);
			names += name == null ? "" : name.getText() + " ";
		}
		return names.trim();
	}

	/** 在刚弹出的两栏选单里先点左栏第first行，再点右栏第second行 */
	public static void pick(int first, int second) {
		// Takes the most recently shown popup window, so the area or type button must have opened
		// a fresh one just before this call.
		ViewGroup popup = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView left = (ListView) popup.findViewById(R.id.listView);
		// The left column is clicked first, and the right list is looked up only afterwards, so
		// its adapter is read as it stands after that click.
		left.getAdapter().getView(first, null, left).performClick();
		ListView right = (ListView) popup.findViewById(R.id.listView2);
		right.getAdapter().getView(second, null, right).performClick();
	}

	@Test
	public void findAProviderByAreaAndTypeAndOpenIt() throws Exception {
		// AppConfig.cityName is static, so it is cleared here to keep a value left by another test
		// from reaching the screen built next.
		AppConfig.cityName = null;
		ProjectMainActivity section = Robolectric.buildActivity(ProjectMainActivity.class).setup().get();
		tap(section, R.id.project_activity_go_to_news);
		ReserveActivity activity = Robolectric
				.buildActivity(ReserveActivity.class, shadowOf(section).getNextStartedActivity()).setup().get();
		assertEquals("预约", ((TextView) activity.findViewById(R.id.title_common)).getText().toString());
		final ListView list = ((PullToRefreshListView) activity
				.findViewById(R.id.base_commom_listview_fragment_listview)).getRefreshableView();
		// The first load, with no filter chosen, lists three providers in this order.
		waitFor(() -> rows(list).equals("安心家政服务社 洁美保洁公司 徐汇清洁到家"));
		// 区域按钮占列表宽度的一半左右
		assertEquals(list.getWidth() / 2, activity.findViewById(R.id.addview_lh_hb_search_area).getWidth(),
				list.getWidth() / 10);

		tap(activity, R.id.addview_lh_hb_search_area);
		// District row 1 and its street row 0 leave one provider; the wait compares the whole
		// joined string, so the order and count of rows both matter.
		pick(1, 0);
		waitFor(() -> rows(list).equals("安心家政服务社"));
		tap(activity, R.id.addview_lh_hb_search_type);
		// Type row 0 and its subtype row 1 give a provider that is not in the previous result, and
		// the area and type labels then read 黄浦区 and 保姆.
		pick(0, 1);
		waitFor(() -> rows(list).equals("贴心保姆中介"));
		assertEquals("黄浦区", ((TextView) activity.findViewById(R.id.lh_hb_text_area)).getText().toString());
		assertEquals("保姆", ((TextView) activity.findViewById(R.id.lh_hb_text_type)).getText().toString());

		// Position 0 is clicked with no header offset, so the started intent must carry the one
		// filtered row.
		list.performItemClick(null, 0, 0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(LHHotBusinessDetailActivity.class.getName(), detail.getComponent().getClassName());
		// A default of 0 would mean the type id extra is missing; the test expects the fixed id
		// carried by this filtered provider.
		assertEquals(49, detail.getIntExtra("LHHotBusinessBeanTypeID", 0));
		assertEquals("贴心保姆中介", ((BusinessBean) detail.getSerializableExtra("LHHotBusinessBean")).getName());

		// 保姆中介在外滩街道，南京东路街道没有
		tap(activity, R.id.addview_lh_hb_search_area);
		// Street row 1 under the same district has no such provider, so the list must read "" and
		// not keep the earlier row.
		pick(1, 1);
		waitFor(() -> rows(list).isEmpty());
	}
}
