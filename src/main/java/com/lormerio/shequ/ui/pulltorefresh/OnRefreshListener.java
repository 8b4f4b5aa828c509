/*
 * Each callback blocks further refreshes and loads until the list's matching complete call.
 */
package com.lormerio.shequ.ui.pulltorefresh;

/**
 * 下拉刷新第一页、上拉（滚动到底）加载下一页的回调。
 */
public interface OnRefreshListener {

	void onPullDownToRefresh(PullRefreshEvent event);

	void onPullUpToRefresh(PullRefreshEvent event);
}
