/*
 * Covers the community project screen. It checks searching per pager page by keyword and by
 * district and street, the location text that follows a location broadcast, balanced receiver
 * registration, and opening a project to call the hotline. openProjects clears the static
 * AppConfig location fields, builds ProjectMainActivity, and waits for page 0 to list its two
 * projects before each test. forgetLocation clears regionName again, because one test sets it.
 * rows reads project names from a pager child's list, so pages are addressed by the pager's child
 * order.
 */
package com.lormerio.shequ.activity.project;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.ui.pulltorefresh.PullToRefreshListView;
import com.lormerio.shequ.util.AppConfig;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.UserPrefs;
import com.lormerio.yijushequ.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 社区项目：按类型、区域、关键字查项目（job 15），看项目详情并拨热线（job 16） */
public class ProjectMainActivityTest extends WithServer {

	/**
	 * Rebuilt by openProjects before every test and shared by the helpers rows and pager.
	 */
	private ProjectMainActivity activity;

	/** 第page页的项目名，以空格隔开 */
	private String rows(int page) {
		// Finds the pull-to-refresh list inside the page-th child of the ViewPager; a page whose
		// view has not been created yet would make getChildAt return null.
		ListView list = ((PullToRefreshListView) pager().getChildAt(page)
				.findViewById(R.id.base_commom_listview_fragment_listview)).getRefreshableView();
		ListAdapter adapter = list.getAdapter();
		String names = "";
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			TextView name = (TextView) adapter.getView(i, null, list).findViewById(R.id.project_public_adapter_name);
			names += name == null ? "" : name.getText() + " ";
		}
		return names.trim();
	}

	private ViewPager pager() {
		return (ViewPager) activity.findViewById(R.id.pager);
	}

	@Before
	public void openProjects() throws Exception {
		AppConfig.cityName = null;
		AppConfig.regionName = null;
		activity = Robolectric.buildActivity(ProjectMainActivity.class).setup().get();
		// The tests below rely on this starting content: the first project at position 0 and the
		// second at position 1.
		waitFor(() -> rows(0).equals("居家养老服务补贴项目 银龄互助结对"));
	}

	@After
	public void forgetLocation() {
		AppConfig.regionName = null;
	}

	@Test
	public void browseByTypeAreaAndKeywordAndSeeTheLocation() throws Exception {
		View page = pager().getChildAt(0);
		TextView location = (TextView) page.findViewById(R.id.addview_project_yourlocation_textview);
		// The placeholder stays until the location broadcast near the end of this test.
		assertEquals("正在定位...", location.getText().toString());
		assertEquals("济困类", pager().getAdapter().getPageTitle(1));
		// Page 1 loads its own list with a single project, independent of page 0.
		waitFor(() -> rows(1).equals("困难家庭帮扶计划"));
		// 济困类里没有“银龄”，刷新后也没有
		View second = pager().getChildAt(1);
		((EditText) second.findViewById(R.id.addview_project_search_keyword)).setText("银龄");
		second.findViewById(R.id.addview_project_search_button).performClick();
		// A keyword that matches nothing on page 1 must empty the list; the pull-to-refresh after
		// it must keep that keyword and stay empty.
		waitFor(() -> rows(1).isEmpty());
		pullToRefresh((PullToRefreshListView) second.findViewById(R.id.base_commom_listview_fragment_listview));
		assertEquals("", rows(1));

		page.findViewById(R.id.addview_project_search_button).performClick();
		// Page 0's keyword box is still empty, so the search is refused with a toast and does not
		// reload.
		assertEquals("请输入查询关键字", ShadowToast.getTextOfLatestToast());
		EditText keyword = (EditText) page.findViewById(R.id.addview_project_search_keyword);
		// Focus is given to the box before typing, as a user tap would; this test does not check a
		// search without focus on page 0.
		shadowOf(activity).setCurrentFocus(keyword);
		keyword.setText("银龄");
		page.findViewById(R.id.addview_project_search_button).performClick();
		// With 银龄 the list narrows to the second project, and the refresh after it must keep that
		// filter.
		waitFor(() -> rows(0).equals("银龄互助结对"));
		pullToRefresh((PullToRefreshListView) page.findViewById(R.id.base_commom_listview_fragment_listview));
		assertEquals("银龄互助结对", rows(0));

		page.findViewById(R.id.addview_project_search_area).performClick();
		ViewGroup popup = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView districts = (ListView) popup.findViewById(R.id.listView);
		// District row 1 and then street row 0 in the two-column popup; afterwards the list reads
		// the subsidy project and the area label reads 黄浦区.
		districts.getAdapter().getView(1, null, districts).performClick();
		ListView streets = (ListView) popup.findViewById(R.id.listView2);
		streets.getAdapter().getView(0, null, streets).performClick();
		waitFor(() -> rows(0).equals("居家养老服务补贴项目"));
		assertEquals("黄浦区", ((TextView) page.findViewById(R.id.addview_project_search_area_text)).getText().toString());

		// The region name is set first because the receiver reads it when the broadcast arrives.
		AppConfig.regionName = "上海市徐汇区天平路街道";
		activity.getApplicationContext().sendBroadcast(new Intent(AppConstants.ACTION_LOCATION_OK));
		// Running the main looper delivers the broadcast before the text and the retry image are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("上海市徐汇区天平路街道", location.getText().toString());
		assertEquals(View.VISIBLE, page.findViewById(R.id.addview_project_yourlocation_getagain_image).getVisibility());
	}

	/** 关掉项目页后，它的第一页不再收定位的广播 */
	@Test
	public void aClosedPageStopsListeningForTheLocation() {
		// The count is taken before a second screen is built, so receivers left by the screen from
		// openProjects do not affect the comparison.
		int location = receivers(AppConstants.ACTION_LOCATION_OK);
		// The full lifecycle down to destroy must undo every registration made during setup,
		// leaving the count unchanged.
		Robolectric.buildActivity(ProjectMainActivity.class).setup().pause().stop().destroy();
		assertEquals(location, receivers(AppConstants.ACTION_LOCATION_OK));
	}

	/**
	 * Counts every registered receiver whose filter lists the action, across the whole
	 * application.
	 */
	private static int receivers(String action) {
		int count = 0;
		for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
			if (wrapper.getIntentFilter().hasAction(action))
				count++;
		return count;
	}

	@Test
	public void readAProjectAndCallTheHotline() throws Exception {
		// Stored before the detail screen is built, because the detail's bid subject must show
		// this size, 20 giving 20f.
		UserPrefs.putInt(activity, AppConstants.KEY_TEXT_SIZE, 20);
		ListView list = ((PullToRefreshListView) pager().getChildAt(0)
				.findViewById(R.id.base_commom_listview_fragment_listview)).getRefreshableView();
		// Position 1 is the second name in the starting list, 银龄互助结对, so the list has no header
		// offset here.
		list.performItemClick(null, 1, 1);
		ProjectPublicDetailActivity detail = Robolectric
				.buildActivity(ProjectPublicDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		assertEquals("安老类项目", ((TextView) detail.findViewById(R.id.title_common)).getText().toString());
		assertEquals("银龄互助结对", ((TextView) detail.findViewById(R.id.project_name)).getText().toString());
		TextView bidSubject = (TextView) detail.findViewById(R.id.project_bidsubject);
		assertEquals("陆家嘴社区基金会", bidSubject.getText().toString());
		assertEquals(20f, bidSubject.getTextSize(), 0);
		// This project's basis section is hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.project_basis).getVisibility());

		tap(detail, R.id.project_public_detail_footer_button);
		// The dialog's custom view is the first child of the content frame: child 1 holds the
		// message, and child 2 is the button row whose child 1 starts the call.
		ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("现在就拨打电话上海市社区服务中心官方热线(962200)", ((TextView) dialog.getChildAt(1)).getText().toString());
		((ViewGroup) dialog.getChildAt(2)).getChildAt(1).performClick();
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call intent dials the number shown in the message.
		assertEquals("tel:962200", call.getDataString());
	}
}
