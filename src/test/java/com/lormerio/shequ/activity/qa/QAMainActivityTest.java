/*
 * Covers the Q&A screens. Civil affairs questions are searched by topic tile, keyword and hot tag,
 * then one answer is opened with its hotline call. Government guides are searched by department,
 * hot tag and keyword, then one guide is opened. tile opens QAMainActivity, clicks a tab, clicks a
 * tile in that tab's fragment, and builds the started search screen. search waits until the list
 * count is 1 + rows + 1, which is one item before the rows and one after. The row helpers add 1 to
 * every position to step over that first item.
 */
package com.lormerio.shequ.activity.qa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lormerio.shequ.WithServer;
import com.lormerio.yijushequ.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 问答：民政解读按主题、关键字、热门标签找(11)，读解答并拨热线(12、30)；政务导航按部门找(13)，读指南(14) */
public class QAMainActivityTest extends WithServer {

	/** 问答页上点第page个页签里的格子，打开它启动的搜索页，等第一页载入 */
	private static <T extends BaseListActivity> T tile(int page, int tile, Class<T> type, int rows) throws Exception {
		// A new main screen is built on each call, so two tile calls never share tab state.
		QAMainActivity main = Robolectric.buildActivity(QAMainActivity.class).setup().get();
		((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_indicator)).getChildAt(0)).getChildAt(page).performClick();
		// Takes the fragment at the same index as the tab, so the fragment manager's list order
		// must match the tab order.
		main.getSupportFragmentManager().getFragments().get(page).getView().findViewById(tile).performClick();
		return search(type, shadowOf(main).getNextStartedActivity(), rows);
	}

	private static <T extends BaseListActivity> T search(Class<T> type, Intent intent, int rows) throws Exception {
		T search = Robolectric.buildActivity(type, intent).setup().get();
		// For example, rows = 3 waits for a count of 5; a count that stops at any other number
		// makes the wait fail.
		waitFor(() -> search.listView.getAdapter() != null && search.listView.getCount() == 1 + rows + 1);
		return search;
	}

	/** 点第row行（表头之下），打开它启动的详情页 */
	private static <T extends Activity> T row(BaseListActivity search, int row, Class<T> type) {
		// Row 0 is list position 1, because position 0 is the item above the rows.
		search.listView.performItemClick(null, 1 + row, 1 + row);
		return Robolectric.buildActivity(type, shadowOf(search).getNextStartedActivity()).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String row(ListView list, int row, int id) {
		// Builds the view for position 1 + row and trims the text, so padding around the question
		// does not affect the comparison.
		return ((TextView) list.getAdapter().getView(1 + row, null, list).findViewById(id)).getText().toString().trim();
	}

	@Test
	public void civilAffairsByTopicKeywordAndHotTag() throws Exception {
		// The 社区养老 tile of tab 0 starts with three questions.
		QAMingZhengSearchActivity search = tile(0, R.id.qa_mingzheng_shequyanglao, QAMingZhengSearchActivity.class, 3);
		assertEquals("社区养老", text(search, R.id.title_common));
		EditText keyword = (EditText) search.findViewById(R.id.addview_qa_mingzheng_search_keyword);
		shadowOf(search).setCurrentFocus(keyword); // 用户点进输入框
		// The box has focus but is empty, so the search is refused with a toast.
		tap(search, R.id.addview_qa_mingzheng_search_ll);
		assertEquals("请输入查询关键字", ShadowToast.getTextOfLatestToast());

		keyword.setText("补贴");
		tap(search, R.id.addview_qa_mingzheng_search_ll);
		ListView list = search.listView;
		// The keyword 补贴 leaves a single question, so the count is 1 + 1 + 1.
		waitFor(() -> list.getCount() == 1 + 1 + 1);
		assertEquals("养老服务补贴的标准是多少?", row(list, 0, R.id.qa_mingzheng_adapter_question));
		// 下拉刷新仍是这个关键字的结果
		pullToRefresh(search.refreshListView);
		assertEquals(1 + 1 + 1, list.getCount());
		leavesVolumeKeysToTheWindow(search);

		((ViewGroup) search.findViewById(R.id.tagview)).getChildAt(1).performClick(); // 日间照料
		// The hot tag replaces the keyword result with another single question, and the count
		// stays at 3.
		waitFor(() -> row(list, 0, R.id.qa_mingzheng_adapter_question).equals("日间照料中心提供哪些服务?"));
		assertEquals(1 + 1 + 1, list.getCount());
	}

	@Test
	public void answerAndItsHotlineCall() throws Exception {
		QAMingZhengSearchActivity search = search(QAMingZhengSearchActivity.class,
				new Intent().putExtra("policy_help_project", "qa_mingzheng_jigouyanglao"), 1);
		QAMingZhengDetailActivity detail = row(search, 0, QAMingZhengDetailActivity.class);
		assertEquals("民政解读", text(detail, R.id.title_common));
		assertEquals("入住养老院需要什么条件?", text(detail, R.id.qa_mingzheng_detail_question));
		assertEquals("经老年照护统一需求评估达到相应等级即可申请入住。", text(detail, R.id.qa_mingzheng_detail_answer));

		// The phone icon and the footer button must each open the same dialog and lead to the same
		// call.
		for (int button : new int[] { R.id.qa_mingzheng_detail_callphone_imageview, R.id.qa_mingzheng_detail_footer_button }) {
			tap(detail, button);
			ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
			assertEquals("电话咨询", ((TextView) dialog.getChildAt(0)).getText().toString());
			((ViewGroup) dialog.getChildAt(2)).getChildAt(1).performClick(); // 确定
			// Each pass reads the next started intent, so each button must start its own call.
			Intent call = shadowOf(detail).getNextStartedActivity();
			assertEquals(Intent.ACTION_CALL, call.getAction());
			assertEquals("tel:962200", call.getDataString());
		}
	}

	@Test
	public void guidesOfADepartmentByHotKeyword() throws Exception {
		// Tab 1's 人社局 tile lists two guides at first.
		QAZhengWuSearchActivity search = tile(1, R.id.qa_zhengwu_rensheju, QAZhengWuSearchActivity.class, 2);
		assertEquals("人社局", text(search, R.id.title_common));
		((ViewGroup) search.findViewById(R.id.tagview)).getChildAt(2).performClick(); // 失业
		waitFor(() -> search.listView.getCount() == 1 + 1 + 1);
		assertEquals("失业登记", row(search.listView, 0, R.id.qa_zhengwu_adapter_title));
		// 没点输入框（没有焦点）就输入并搜索，刷新后仍是结果
		((EditText) search.findViewById(R.id.addview_qa_mingzheng_search_keyword)).setText("社保");
		tap(search, R.id.addview_qa_mingzheng_search_ll);
		// The wait checks the title, not the count, because the count is 3 both before and after
		// this search.
		waitFor(() -> row(search.listView, 0, R.id.qa_zhengwu_adapter_title).equals("社保卡补办"));
		pullToRefresh(search.refreshListView);
		// The refresh after the keyword search must still give one guide.
		assertEquals(1 + 1 + 1, search.listView.getCount());
	}

	@Test
	public void guide() throws Exception {
		// The 公安局 department has one guide; row 0 is opened straight from a search built on that
		// intent.
		QAZhengWuDetailActivity detail = row(search(QAZhengWuSearchActivity.class,
				new Intent().putExtra("policy_help_project", "qa_zhengwu_gonganju"), 1), 0, QAZhengWuDetailActivity.class);
		assertEquals("政务导航", text(detail, R.id.title_common));
		assertEquals("居住证办理", text(detail, R.id.qa_zhengwu_detail_title));
		assertEquals("区公安分局", text(detail, R.id.qa_zhengwu_detail_director));
		assertEquals("在本市居住满半年", text(detail, R.id.qa_zhengwu_detail_applicationrequirements));
		assertEquals("不收费", text(detail, R.id.qa_zhengwu_detail_chargestandard));
		assertEquals("2024-03-04", text(detail, R.id.qa_zhengwu_detail_modificationdate));
	}
}
