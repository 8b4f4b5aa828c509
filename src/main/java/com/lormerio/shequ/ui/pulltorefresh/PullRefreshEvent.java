package com.lormerio.shequ.ui.pulltorefresh;

/**
 * 传给OnRefreshListener的刷新事件，目前不带数据。
 */
public class PullRefreshEvent {
}
