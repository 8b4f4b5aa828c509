/*
 * Tests the facility search on the first page. An empty keyword raises a toast, a keyword narrows
 * the list and survives pull-to-refresh, and area and then type filters narrow it further. rows
 * returns the sorted names from the list, and pick clicks an entry in the latest popup window; the
 * goods and booking tests reuse pick.
 */
package com.lormerio.shequ.activity.lifehelp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.ui.pulltorefresh.PullToRefreshListView;
import com.lormerio.yijushequ.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 便民设施：关键字、区域、类型查询 */
public class PeopleFacilitySearchFragmentTest extends WithServer {

	/** 列表各行显示的设施名（末项是尾部） */
	static List<String> rows(ListView list, int nameId) {
		List<String> names = new ArrayList<String>();
		// Skips the footer row. With no adapter yet it returns an empty list, so waits can call it
		// early.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount() - 1; i++) {
			names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(nameId)).getText().toString());
		}
		// Sorted so expected lists can be written without regard to server order.
		Collections.sort(names);
		return names;
	}

	/** 弹出框里某个列表的第position行，同用户点它 */
	static void pick(int listId, int position) {
		// Takes the most recently shown popup, so the popup must be opened just before pick is
		// called.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(listId);
		// The single-choice list is driven by item clicks, while other lists are driven by
		// clicking the row view itself, so pick must know which kind of list it is given.
		if (listId == R.id.single_listview) {
			list.performItemClick(null, position, position);
		} else {
			list.getAdapter().getView(position, null, list).performClick();
		}
	}

	@Test
	public void findsFacilitiesByKeywordAreaAndType() throws Exception {
		LifeHelpMainActivity activity = Robolectric.buildActivity(LifeHelpMainActivity.class).setup().get();
		View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
		ListView list = ((PullToRefreshListView) page.findViewById(R.id.base_commom_listview_fragment_listview))
				.getRefreshableView();
		// Five facilities; rows leaves out the footer.
		waitFor(() -> rows(list, R.id.lh_peoplefacility_name).size() == 5);

		// Switches the search bar to keyword mode before its search button is used.
		page.findViewById(R.id.addview_lh_pf_search_goto_keywordbutton).performClick();
		page.findViewById(R.id.addview_lh_pf_search_button).performClick();
		assertEquals("请输入查询关键字", ShadowToast.getTextOfLatestToast());
		EditText keyword = (EditText) page.findViewById(R.id.addview_lh_pf_search_keyword);
		shadowOf(activity).setCurrentFocus(keyword);
		keyword.setText("敬老");
		page.findViewById(R.id.addview_lh_pf_search_button).performClick();
		waitFor(() -> rows(list, R.id.lh_peoplefacility_name).equals(Arrays.asList("陆家嘴敬老院")));
		// Refreshing keeps the keyword filter, so the list still holds only the one match.
		pullToRefresh((PullToRefreshListView) page.findViewById(R.id.base_commom_listview_fragment_listview));
		assertEquals(Arrays.asList("陆家嘴敬老院"), rows(list, R.id.lh_peoplefacility_name));

		// Switches the bar from keyword mode to area and type mode.
		page.findViewById(R.id.addview_lh_pf_search_goto_typebutton).performClick();
		page.findViewById(R.id.addview_lh_pf_search_area).performClick();
		// Second district, then its first street. Only the district name ends up in the area label
		// checked below.
		pick(R.id.listView, 1);
		pick(R.id.listView2, 0);
		waitFor(() -> rows(list, R.id.lh_peoplefacility_name).equals(Arrays.asList("南京东路社区服务中心", "外滩街道文化活动室")));
		assertEquals("黄浦区", ((TextView) page.findViewById(R.id.addview_lh_pf_search_area_text)).getText().toString());

		page.findViewById(R.id.addview_lh_pf_search_type).performClick();
		// The type filter applies on top of the chosen area, so the fourth type leaves one of the
		// two facilities.
		pick(R.id.single_listview, 3);
		waitFor(() -> rows(list, R.id.lh_peoplefacility_name).equals(Arrays.asList("外滩街道文化活动室")));
		assertEquals("文化活动室", ((TextView) page.findViewById(R.id.addview_project_search_type_text)).getText().toString());
	}
}
