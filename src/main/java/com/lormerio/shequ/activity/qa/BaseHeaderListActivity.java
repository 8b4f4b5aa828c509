package com.lormerio.shequ.activity.qa;

/**
 * 可在initContent中为列表加表头的列表页面，生命周期同BaseListActivity
 */
public abstract class BaseHeaderListActivity extends BaseListActivity {
}
