package com.lormerio.shequ.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lormerio.shequ.ui.pulltorefresh.OnRefreshListener;
import com.lormerio.shequ.ui.pulltorefresh.PullRefreshEvent;
import com.lormerio.shequ.ui.pulltorefresh.PullToRefreshListView;
import com.lormerio.shequ.ui.region.RegionItem;
import com.lormerio.shequ.util.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ActivityUtilsTest {

	/** 区域弹窗的两栏：每个城区都有街道，第一项"所有街道"；"上海市"在最前（不限城区） */
	@Test
	public void areaTreeGivesEveryDistrictItsStreets() {
		ArrayList areas = ActivityUtils.getAreaList();
		assertEquals("上海市", areas.get(0).toString());
		assertEquals(AppConstants.DISTRICT_NAMES.length, areas.size());
		for (Object area : areas) {
			assertTrue(((RegionItem) area).getChildren().get(0).toString().contains("所有街道"));
		}
		RegionItem huangpu = (RegionItem) areas.get(1);
		assertEquals("黄浦区", huangpu.getName());
		assertEquals(Arrays.asList(AppConstants.STREET_NAMES_BY_DISTRICT[1]).toString(), huangpu.getChildren().toString());
	}

	/** 类型树中每个类型的名称和Typeid互相对应；默认48属于家政服务；未知名称保留原id */
	@Test
	public void typeTreeAndTypeIdsShareOneTable() {
		Set<Integer> ids = new HashSet<Integer>();
		for (Object category : ActivityUtils.getTypeList()) {
			for (Object type : ((RegionItem) category).getChildren()) {
				int id = ActivityUtils.getTypeId(type.toString(), -1);
				assertNotEquals(-1, id);
				assertTrue(ids.add(id));
				assertEquals(type.toString(), ActivityUtils.getTypeName(id));
			}
		}
		RegionItem household = (RegionItem) ActivityUtils.getTypeList().get(0);
		assertEquals("家政服务", household.getName());
		assertTrue(household.getChildren().toString().contains(ActivityUtils.getTypeName(48)));
		assertEquals(50, ActivityUtils.getTypeId("不限", 50));
	}

	/** 列表基类的分页：第一页hasMore为true时滚到底继续加载，下一页hasMore为false时尾部显示没有更多 */
	@Test
	public void pagesLoadUntilAPageSaysNoMore() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PullToRefreshListView ptr = new PullToRefreshListView(activity, null);
		activity.setContentView(ptr);
		ListView list = ptr.getRefreshableView();
		final List<String> calls = new ArrayList<String>();
		ViewUtils.setupPullToRefresh(ptr);
		ptr.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onPullDownToRefresh(PullRefreshEvent event) {
				calls.add("down");
			}

			@Override
			public void onPullUpToRefresh(PullRefreshEvent event) {
				calls.add("up");
			}
		});
		idle(500);
		List<String> rows = new ArrayList<String>(Arrays.asList("a", "b", "c"));
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows);

		ActivityUtils.bindFirstPage(true, activity, adapter, list, ptr);
		scrollToEnd(list, ptr);
		assertEquals(Arrays.asList("down", "up"), calls);

		rows.add("d");
		ActivityUtils.updateLoadState(false, adapter, ptr);
		assertEquals(5, list.getCount());
		scrollToEnd(list, ptr);
		assertEquals(Arrays.asList("down", "up"), calls);
		TextView footer = (TextView) ((ViewGroup) list.getAdapter().getView(4, null, list)).getChildAt(0);
		assertEquals(View.VISIBLE, footer.getVisibility());
		assertEquals("没有更多数据", footer.getText().toString());
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void scrollToEnd(ListView list, PullToRefreshListView ptr) {
		idle(100);
		list.setSelection(list.getCount() - 1);
		idle(100);
		ptr.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}
}
