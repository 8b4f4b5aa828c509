/*
 * Stacks a header of zero height above a RelativeLayout that holds the ListView, and grows the
 * header from touch input. onInterceptTouchEvent records each press and takes over a downward drag
 * only when the list is at its top and nothing is running; onTouchEvent then sizes the header and,
 * on release, either starts a refresh or collapses the header. The next page loads after an upward
 * drag or when scrolling stops, in both cases only while the last data row is visible. The flags
 * pullRefreshing and pullLoading keep refresh and load mutually exclusive, and loading also needs
 * hasMoreData.
 */
package com.lormerio.shequ.ui.pulltorefresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 下拉刷新、滚动到底加载下一页的列表。头部在ListView之上，不占列表的位置号；尾部是ListView的最后一项，
 * 加载时显示"正在加载..."，没有更多数据时显示"没有更多数据"。ListView放在一个RelativeLayout里，
 * StateViewManager把空/错误/加载视图加到这个父容器中居中显示。
 * 一次刷新或加载开始后，直到对应的onPull...RefreshComplete都不会再开始同一个动作。
 */
public class PullToRefreshListView extends LinearLayout implements AbsListView.OnScrollListener {

	private ListView listView;
	private LinearLayout headerLayout;
	private TextView hintView;
	private TextView timeView;
	private TextView footerView;
	private OnRefreshListener listener;
	private int headerHeight;
	private int touchSlop;
	private float downY;
	private boolean pullLoadEnabled = true;
	private boolean scrollLoadEnabled;
	private boolean hasMoreData = true;
	private boolean pullRefreshing;
	private boolean pullLoading;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		float density = context.getResources().getDisplayMetrics().density;
		// 60 dp in pixels, so 120 px at density 2.0; this is both the header height while
		// refreshing and the header height a pull must reach to trigger a refresh.
		headerHeight = (int) (60 * density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		headerLayout = new LinearLayout(context);
		headerLayout.setOrientation(VERTICAL);
		headerLayout.setGravity(Gravity.CENTER);
		hintView = new TextView(context);
		hintView.setText("下拉刷新");
		timeView = new TextView(context);
		headerLayout.addView(hintView);
		headerLayout.addView(timeView);
		// Height 0 hides the header until a drag or a refresh sets it through setHeaderHeight.
		addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

		RelativeLayout container = new RelativeLayout(context);
		listView = new ListView(context);
		container.addView(listView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Height 0 with weight 1 gives the list all the space left below the header, so the list
		// shrinks as the header grows.
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

		// 文字隐藏时外层FrameLayout高度为0，尾部不占位置；尾部不可点击，不影响列表项的点击位置
		FrameLayout footerLayout = new FrameLayout(context);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
		footerLayout.addView(footerView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The footer counts as one of the list's items, which is why isAtEnd subtracts the footer
		// count back out.
		listView.addFooterView(footerLayout, null, false);
		listView.setOnScrollListener(this);
		// Starts hidden, because hasMoreData is true and nothing is loading.
		updateFooter();
	}

	public ListView getRefreshableView() {
		return listView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/** 列表在底部时继续上拉加载下一页 */
	public void setPullLoadEnabled(boolean enabled) {
		pullLoadEnabled = enabled;
	}

	/** 滚动停在列表底部时加载下一页 */
	public void setScrollLoadEnabled(boolean enabled) {
		scrollLoadEnabled = enabled;
	}

	/** false时尾部显示"没有更多数据"，不再加载下一页 */
	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
		updateFooter();
	}

	public void setLastUpdatedLabel(CharSequence label) {
		// A label such as "10:30" shows as "最后更新：10:30"; an empty or null label clears the line.
		timeView.setText(TextUtils.isEmpty(label) ? "" : "最后更新：" + label);
	}

	/**
	 * delayMillis后开始一次下拉刷新。监听器在那时才读取，所以可以在setOnRefreshListener之前调用。
	 */
	public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
		// The delay runs through the view's message queue, and if a refresh or load is already
		// running by then, the guard in startRefreshing drops the call.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				startRefreshing();
			}
		}, delayMillis);
	}

	public void onPullDownRefreshComplete() {
		// Clearing the flag allows both refresh and load again; the header collapses at once,
		// without animation.
		pullRefreshing = false;
		hintView.setText("下拉刷新");
		setHeaderHeight(0);
	}

	public void onPullUpRefreshComplete() {
		// With loading over, updateFooter shows the end text if hasMoreData is false and otherwise
		// hides the footer.
		pullLoading = false;
		updateFooter();
	}

	private void startRefreshing() {
		// A refresh is refused while a load runs, and startLoading refuses the reverse, so the
		// listener never has both in flight.
		if (pullRefreshing || pullLoading) {
			return;
		}
		pullRefreshing = true;
		hintView.setText("正在刷新...");
		setHeaderHeight(headerHeight);
		if (listener != null) {
			listener.onPullDownToRefresh(new PullRefreshEvent());
		}
	}

	private void startLoading() {
		// With hasMoreData false nothing is requested, and the footer keeps its end text.
		if (pullRefreshing || pullLoading || !hasMoreData) {
			return;
		}
		pullLoading = true;
		updateFooter();
		if (listener != null) {
			listener.onPullUpToRefresh(new PullRefreshEvent());
		}
	}

	private void updateFooter() {
		// The loading text takes precedence over the end text while a load is running.
		if (pullLoading) {
			footerView.setText("正在加载...");
			footerView.setVisibility(View.VISIBLE);
		} else if (!hasMoreData) {
			footerView.setText("没有更多数据");
			footerView.setVisibility(View.VISIBLE);
		} else {
			footerView.setVisibility(View.GONE);
		}
	}

	private void setHeaderHeight(int height) {
		// The cast holds because the header was added with this LinearLayout's LayoutParams;
		// setLayoutParams then triggers a relayout.
		LayoutParams params = (LayoutParams) headerLayout.getLayoutParams();
		params.height = height;
		headerLayout.setLayoutParams(params);
	}

	private boolean isAtTop() {
		// An empty list counts as being at its top; otherwise row 0 must be the first one visible
		// and must not be scrolled above the top padding.
		return listView.getChildCount() == 0
				|| (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop());
	}

	/** 最后一条数据已经显示出来（只有头尾、没有数据时不算） */
	private boolean isAtEnd() {
		// With 10 data rows and the one footer, count is 11 and the last data row is position 9,
		// which is 11-1-1; an empty list has count 1, which is not above 0+1, so it never triggers
		// a load.
		int count = listView.getCount();
		int footers = listView.getFooterViewsCount();
		return count > listView.getHeaderViewsCount() + footers
				&& listView.getLastVisiblePosition() >= count - 1 - footers;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Checking only when scrolling comes to rest makes a fling past the end ask for a load
		// once, not on every frame.
		if (scrollState == SCROLL_STATE_IDLE && scrollLoadEnabled && isAtEnd()) {
			startLoading();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Every press is recorded here, because onTouchEvent measures the pull from downY.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float dy = event.getY() - downY;
			// The drag must pass the touch slop so that taps and small jitters still reach list
			// rows; returning true sends the rest of the gesture to onTouchEvent.
			if (dy > touchSlop && !pullRefreshing && !pullLoading && isAtTop()) {
				return true;
			}
			// An upward drag at the end starts a load without intercepting, so the list keeps
			// scrolling; the guard in startLoading stops repeats on later move events.
			if (dy < -touchSlop && pullLoadEnabled && isAtEnd()) {
				startLoading();
			}
		}
		return false;
	}

	/** 拉下的距离取一半作为头部高度，超过头部高度后松手开始刷新 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_MOVE && !pullRefreshing) {
			// A 300 px drag gives a 150 px header; with headerHeight at 120, this shows the
			// release hint.
			int height = (int) Math.max(0, (event.getY() - downY) / 2);
			hintView.setText(height >= headerHeight ? "松开刷新" : "下拉刷新");
			setHeaderHeight(height);
		} else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !pullRefreshing) {
			// Only the header's height at release decides: if it has reached headerHeight a
			// refresh starts, otherwise the header collapses.
			if (headerLayout.getLayoutParams().height >= headerHeight) {
				startRefreshing();
			} else {
				setHeaderHeight(0);
			}
		}
		// Returning true keeps the remaining moves of the intercepted gesture coming here; while a
		// refresh runs, those moves are ignored.
		return true;
	}
}
