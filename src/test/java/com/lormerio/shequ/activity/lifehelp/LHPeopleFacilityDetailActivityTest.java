/*
 * Tests the facility detail screen opened from the first page of LifeHelpMainActivity, checking
 * its fields, its hidden empty rows and the map intent. open and text are helpers reused across
 * the lifehelp tests. open clicks a list row by its displayed name and returns the intent the host
 * activity started, and text reads a TextView from either a View or an Activity.
 */
package com.lormerio.shequ.activity.lifehelp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.activity.map.SonMapActivity;
import com.lormerio.shequ.ui.pulltorefresh.PullToRefreshListView;
import com.lormerio.yijushequ.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 便民设施详情：从列表点开，空的行不显示，地图按钮带上设施的名称和地址 */
public class LHPeopleFacilityDetailActivityTest extends WithServer {

	/** 点列表中显示该名称的一行，返回它启动的界面 */
	static Intent open(ListView list, int nameId, String name) {
		// The last adapter row is skipped as the footer. If no row matches, nothing is clicked and
		// the returned intent is whatever was started before, or null if nothing was.
		for (int i = 0; i < list.getAdapter().getCount() - 1; i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (name.equals(((TextView) row.findViewById(nameId)).getText().toString())) {
				list.performItemClick(row, i, i);
			}
		}
		// The list's context is cast to Activity, which holds for lists inflated inside an
		// activity.
		return shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
	}

	@Test
	public void showsTheFacilityWithoutEmptyRowsAndOpensItsMap() throws Exception {
		LifeHelpMainActivity main = Robolectric.buildActivity(LifeHelpMainActivity.class).setup().get();
		View page = main.getSupportFragmentManager().getFragments().get(0).getView();
		ListView list = ((PullToRefreshListView) page.findViewById(R.id.base_commom_listview_fragment_listview))
				.getRefreshableView();
		// Six adapter rows, that is, five facilities plus the footer.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
		Intent intent = open(list, R.id.lh_peoplefacility_name, "天平社区卫生服务站");
		LHPeopleFacilityDetailActivity activity = Robolectric
				.buildActivity(LHPeopleFacilityDetailActivity.class, intent).setup().get();

		assertEquals("便民设施", text(activity, R.id.title_common));
		assertEquals("天平社区卫生服务站", text(activity, R.id.lh_pf_detail_name));
		assertEquals("021-64441003", text(activity, R.id.lh_pf_detail_tel));
		assertEquals("8:00-16:30", text(activity, R.id.lh_pf_detail_worktime));
		// Rows for fields this facility leaves empty are hidden rather than shown blank.
		assertEquals(View.GONE, activity.findViewById(R.id.lh_pf_detail_area_ll).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.lh_pf_detail_bednumber_ll).getVisibility());
		leavesVolumeKeysToTheWindow(activity);

		tap(activity, R.id.lh_peoplefacility_detail_gomap_button);
		Intent map = shadowOf(activity).getNextStartedActivity();
		assertEquals(SonMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("天平社区卫生服务站", map.getStringExtra("mapname"));
		// The map receives both name and address; SonMapActivity places its marker from the
		// address.
		assertEquals("徐汇区天平路120号", map.getStringExtra("mapaddress"));
		assertEquals("便民设施", map.getStringExtra("modelname"));
	}

	static String text(Object screen, int id) {
		// Looks the view up from a View when given one and from an Activity otherwise. Any other
		// object fails the cast.
		View view = screen instanceof View ? ((View) screen).findViewById(id) : ((android.app.Activity) screen).findViewById(id);
		return ((TextView) view).getText().toString();
	}
}
