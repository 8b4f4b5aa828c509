/*
 * Drives the third page of LifeHelpMainActivity's pager, a staggered grid of goods, under
 * Robolectric. openPage brings that page up and cells reads the grid. The test checks that the
 * first load already ends at the footer, that an empty keyword only raises a toast, and that a
 * keyword search and a type filter narrow the grid. Both helpers are reused by the goods detail
 * test, and pick comes from the facility search test.
 */
package com.lormerio.shequ.activity.lifehelp;

import static com.lormerio.shequ.activity.lifehelp.PeopleFacilitySearchFragmentTest.pick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.ui.lib.staggeredgrid.my.MyPageStaggeredGridView;
import com.lormerio.yijushequ.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** 老年用品瀑布流：第一页即到底，关键字和类别筛选 */
public class HotBusinessWaterfallFragmentTest extends WithServer {

	/** 瀑布流各格显示的名称（末项是尾部） */
	static List<String> cells(MyPageStaggeredGridView grid) {
		List<String> names = new ArrayList<String>();
		// Stops one short of getCount because the adapter's last view is the footer, not a goods
		// cell. The null check lets a wait call this before the adapter is set, and then it
		// returns an empty list.
		for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount() - 1; i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			names.add(((TextView) cell.findViewById(R.id.lh_oldmangoods_adapter_name)).getText().toString());
		}
		// Sorting makes comparisons independent of the server's order, so an answer of 轮椅 then 助行器
		// still equals the expected list.
		Collections.sort(names);
		return names;
	}

	static View openPage(LifeHelpMainActivity activity) {
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
		// Runs queued main-looper work so the pager creates the page's fragment before it is
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		// Index 2 relies on the fragment manager listing fragments in pager order.
		return activity.getSupportFragmentManager().getFragments().get(2).getView();
	}

	@Test
	public void browsesGoodsByKeywordAndType() throws Exception {
		LifeHelpMainActivity activity = Robolectric.buildActivity(LifeHelpMainActivity.class).setup().get();
		View page = openPage(activity);
		MyPageStaggeredGridView grid = (MyPageStaggeredGridView) page.findViewById(R.id.lh_hotbussiness_grid_view);
		// The wait is for five cells plus the footer, so the footer at index 5 shows the
		// end-of-list text.
		waitFor(() -> cells(grid).size() == 5);
		assertEquals("已经到底啦", ((TextView) grid.getAdapter().getView(5, null, grid).findViewById(R.id.textView)).getText().toString());

		// The keyword box is still empty here, so the search only raises a toast.
		page.findViewById(R.id.addview_omg_search_button).performClick();
		assertEquals("请输入查询关键字", ShadowToast.getTextOfLatestToast());
		EditText keyword = (EditText) page.findViewById(R.id.addview_omg_search_keyword);
		// Gives the box focus, as a user's tap would, before the text is typed.
		shadowOf(activity).setCurrentFocus(keyword);
		keyword.setText("拖鞋");
		page.findViewById(R.id.addview_omg_search_button).performClick();
		waitFor(() -> cells(grid).equals(Arrays.asList("防滑拖鞋")));

		page.findViewById(R.id.addview_omg_search_type).performClick();
		// Picks the second row of the single-choice popup, which both filters the grid and sets
		// the type label checked below.
		pick(R.id.single_listview, 1);
		waitFor(() -> cells(grid).equals(Arrays.asList("助行器", "轮椅")));
		assertEquals("康复辅具", ((TextView) page.findViewById(R.id.addview_omg_search_type_text)).getText().toString());
	}
}
