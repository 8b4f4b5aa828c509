/*
 * Shows the same paged order list as the timeline variant, but without a header and with the title
 * 工单列表. buildRequest asks for 20 orders per page for the stored user id. onDataLoaded shows an
 * error string as a toast, or binds the first page and appends later ones. onItemSelected opens
 * OrderDetailActivity for the tapped order.
 */
package com.lormerio.shequ.activity.user;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.lormerio.shequ.adapter.OrderListAdapter;
import com.lormerio.shequ.base.BaseListActivity;
import com.lormerio.shequ.model.OrderInfo;
import com.lormerio.shequ.net.RequestParams;
import com.lormerio.shequ.parser.WorkOrderListParser;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.util.AppConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单列表界面
 */
public class OrderListActivtiy extends BaseListActivity {
    /**
     * Set from the first order of a non-empty first page, then compared with the loaded count to
     * decide whether paging continues.
     */
    private int totalCount;
    private ArrayList orderList;
    private OrderListAdapter orderAdapter;

    @Override
    protected View createDynamicView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected RequestParams buildRequest(int page) {
        String method = AppConstants.METHOD_SEARCH_ORDER;
        Map<String, Object> keys = new HashMap<String, Object>();
        keys.put("EncryptionKey", AppConstants.ENCRYPTED_SECRET);
        keys.put("UserID", ActivityUtils.getPreference(context,
                AppConstants.KEY_USER_ID));
        keys.put("pageNum", page);
        keys.put("pageSize", 20);
        RequestParams params = ActivityUtils.createRequest(method, keys,
                new WorkOrderListParser(), context);
        return params;
    }

    @Override
    protected void initData() {
        titleView.setText("工单列表");

        backLayout
                .setOnClickListener(new OrderListClickListener(this));

    }

    @Override
    protected void onDataLoaded(Object result) {
        if (result instanceof String) {
            String errMessage = (String) result;
            ToastUtils.show(context, errMessage);

        } else if (result instanceof ArrayList) {
            if (isFirstPage) {
                orderList = (ArrayList) result;

                int totalSize = orderList.size();
                if (totalSize == 0) {
                    adapter.showEmpty();
                }
                if (totalSize > 0) {
                    totalCount = ((OrderInfo) orderList.get(0)).getTotalCount();
                    adapter.showContent();
                }

                // Example: a first page of 20 counts as full, one of 12 does not. 20 matches the
                // pageSize sent in buildRequest.
                boolean isOnePageFull = totalSize >= 20 ? true : false;

                orderAdapter = new OrderListAdapter(context, orderList);

                ActivityUtils.bindFirstPage(isOnePageFull, context, orderAdapter,
                        listView, refreshListView);
            } else {
                ArrayList nextPage = (ArrayList) result;
                // Later pages go into the same list instance given to OrderListAdapter.
                // updateLoadState then gets whether orderList is still shorter than totalCount.
                orderList.addAll(nextPage);
                ActivityUtils.updateLoadState(orderList.size() < totalCount, orderAdapter,
                        refreshListView);
            }
        }


    }

    @Override
    protected void onItemSelected(int position) {
        Intent it = new Intent(context,OrderDetailActivity.class);
        // With no header view, the list position is used directly as the index into orderList.
        it.putExtra(AppConstants.ORDER_BEAN, (Serializable) orderList.get(position));
        ViewUtils.overrideTransition(this, false);
        startActivity(it);
    }

}
