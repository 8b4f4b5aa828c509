/*
 * Checks paging in `BaseListActivity` through the small subclass `NewsPages`, which asks the
 * server for four news items per page. `NewsPages` keeps titles in `rows`, clears them on a first
 * page, appends later pages, and shows a toast for a failed load. The test covers the automatic
 * first load, a pull-up for the next page, a pull-down that starts over, and a pull-up with the
 * server stopped.
 */
package com.lormerio.shequ.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.model.Article;
import com.lormerio.shequ.net.RequestParams;
import com.lormerio.shequ.parser.NewsListParser;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.standin.StandInServer;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 列表基类的分页：第一页、下一页追加、下拉重取第一页、失败的一页不丢已显示的行 */
@Config(application = Application.class)
public class BaseListActivityTest extends WithServer {

	/** 测试用的列表页面：信息动态，每页4条 */
	public static class NewsPages extends BaseListActivity {
		/**
		 * These are the titles shown, in server order; the adapter below is backed by this same
		 * list.
		 */
		final ArrayList<String> rows = new ArrayList<String>();
		private ArrayAdapter<String> rowAdapter;

		@Override
		protected void initData() {
		}

		@Override
		protected View createDynamicView(LayoutInflater inflater) {
			return null;
		}

		@Override
		protected RequestParams buildRequest(int pageIndex) {
			// `pageIndex` becomes "pageNum", with a fixed page size of 4, and every filter is sent
			// empty.
			RequestParams request = new RequestParams();
			request.path = AppConstants.METHOD_GET_SEARCH_NEWS;
			request.parser = new NewsListParser();
			request.context = this;
			request.params = new HashMap<String, Object>();
			request.params.put("keyword", "");
			request.params.put("NewGuid", "");
			request.params.put("DistrictName", "");
			request.params.put("StreetName", "");
			request.params.put("pageNum", pageIndex);
			request.params.put("pageSize", 4);
			return request;
		}

		@Override
		protected void onDataLoaded(Object data) {
			// A `String` result is an error message: `rows` and the adapter are left as they were.
			if (data instanceof String) {
				ToastUtils.show(context, (String) data);
			} else {
				// A first page replaces the rows, so a pull-down refresh does not duplicate them.
				if (isFirstPage) {
					rows.clear();
				}
				for (Object item : (ArrayList<?>) data) {
					rows.add(((Article) item).title);
				}
				// The adapter is set only once; later pages only notify it, since it shares
				// `rows`.
				if (rowAdapter == null) {
					rowAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
					listView.setAdapter(rowAdapter);
				}
				rowAdapter.notifyDataSetChanged();
				adapter.showContent();
			}
			// The refresh indicator is stopped on both success and failure.
			ViewUtils.completeRefresh(refreshListView);
		}

		@Override
		protected void onItemSelected(int position) {
		}
	}

	@Test
	public void pagesAppendRefreshStartsOverAndAFailedPageKeepsTheRows() throws Exception {
		final NewsPages activity = Robolectric.buildActivity(NewsPages.class).setup().get();
		// 联网时列表自动下拉刷新，取第一页
		waitFor(() -> activity.rows.size() == 4);
		ArrayList<String> firstPage = new ArrayList<String>(activity.rows);
		// After page 1 loads, `page` holds 2, the next page to ask for.
		assertEquals(2, activity.page);
		// The list's adapter count includes one header row, hence the minus one.
		assertEquals(4, activity.listView.getAdapter().getCount() - 1);

		activity.onPullUpToRefresh(null);
		// The second page adds only 2 titles, so the server holds 6 in all.
		waitFor(() -> activity.rows.size() == 6);
		assertEquals(firstPage, activity.rows.subList(0, 4));

		// Pulling down reloads page 1, replacing all six rows with the first four and setting
		// `page` back to 2.
		activity.onPullDownToRefresh(null);
		waitFor(() -> activity.rows.size() == 4);
		assertEquals(firstPage, activity.rows);
		assertEquals(2, activity.page);

		// With the server stopped, the next page fails; the test waits for the error toast.
		StandInServer.stop();
		activity.onPullUpToRefresh(null);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(firstPage, activity.rows);
		assertEquals(4, activity.listView.getAdapter().getCount() - 1);
		// The list stays visible with its old rows instead of being swapped for an error view.
		assertEquals(View.VISIBLE, activity.listView.getVisibility());
	}
}
