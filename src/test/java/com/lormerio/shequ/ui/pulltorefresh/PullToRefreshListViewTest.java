/*
 * Builds a PullToRefreshListView in an empty activity with three rows, scroll loading turned on
 * and an auto refresh set for 500 ms later. It then registers a listener that records the "down"
 * and "up" calls in order. The test walks through one refresh and the pages that follow it.
 * scrollToEnd acts as a user stopping at the bottom, complete ends the current load, and
 * setHasMoreData decides whether the footer offers another page or says there is none.
 */
package com.lormerio.shequ.ui.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshListViewTest {

	private final List<String> calls = new ArrayList<String>();
	private PullToRefreshListView ptr;
	private ListView list;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ptr = new PullToRefreshListView(activity, null);
		activity.setContentView(ptr);
		// The inner ListView holds the rows; the scroll-end and footer checks act on it.
		list = ptr.getRefreshableView();
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { "a", "b", "c" }));
		// 同列表基类：先部署（自动刷新），后设监听
		ptr.setPullLoadEnabled(false);
		ptr.setScrollLoadEnabled(true);
		// The refresh fires only after 500 ms, so the listener set just below is in place when it
		// runs.
		ptr.doPullRefreshing(true, 500L);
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
	}

	/** 滚动停在列表底部 */
	private void scrollToEnd() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// setSelection jumps to the last row without a fling, so the idle scroll state is
		// delivered by hand to trigger the end-of-list check.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		ptr.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private String footerText() {
		// The last position is the footer row; its first child is the text, which is reported as
		// "" while hidden.
		TextView text = (TextView) ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0);
		return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
	}

	/** 结束一页的加载，同ViewUtils.completeRefresh */
	private void complete() {
		ptr.onPullDownRefreshComplete();
		ptr.onPullUpRefreshComplete();
	}

	@Test
	public void autoRefreshThenPagesUntilNoMoreData() {
		// 500 ms is the delay passed to doPullRefreshing, so the auto refresh fires here.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		scrollToEnd();
		assertEquals("刷新第一页时不加载下一页", Arrays.asList("down"), calls);

		complete();
		// has-more must be true for reaching the end to ask for another page.
		ptr.setHasMoreData(true);
		scrollToEnd();
		// The second scroll arrives while the first page is still loading.
		scrollToEnd();
		assertEquals("加载中不重复加载", Arrays.asList("down", "up"), calls);
		assertEquals("正在加载...", footerText());

		// 这一页失败：结束了但没有改变是否还有数据，再滚到底重试
		complete();
		// Completing hides the footer text, and since has-more stayed true, the next scroll tries
		// again.
		assertEquals("", footerText());
		scrollToEnd();
		assertEquals(Arrays.asList("down", "up", "up"), calls);

		complete();
		ptr.setHasMoreData(false);
		scrollToEnd();
		// With no more data, reaching the end asks for nothing and the footer says so.
		assertEquals(Arrays.asList("down", "up", "up"), calls);
		assertEquals("没有更多数据", footerText());
	}
}
