/*
 * Lists the signed-in user's orders twenty per page, under a header showing the user's avatar,
 * stored user name and the current date. buildRequest describes each page request. onDataLoaded
 * receives either an error string or a list of OrderInfo; it rebuilds the adapter on the first
 * page and appends later pages. onItemSelected opens OrderDetailActivity for the tapped order. The
 * header added in initContent shifts list positions by one, and onItemSelected accounts for that.
 */
package com.lormerio.shequ.activity.user;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lormerio.shequ.activity.qa.BaseHeaderListActivity;
import com.lormerio.shequ.adapter.OrderListWithHeadAdapter;
import com.lormerio.shequ.model.OrderInfo;
import com.lormerio.shequ.net.RequestParams;
import com.lormerio.shequ.parser.WorkOrderListParser;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.lib.CircularImageView;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.yijushequ.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单列表界面
 */
public class OrderListActivityWithTimeLine extends BaseHeaderListActivity {
    /**
     * Total on the server as reported by the first order of the first page. It stays 0 when the
     * first page is empty.
     */
    private int totalCount;
    /**
     * Holds all loaded orders. Later pages are appended to this same list object, which the
     * adapter was built with on the first page.
     */
    private ArrayList orderList;
    private OrderListWithHeadAdapter orderAdapter;
    private View headerView;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected void initViews() {

        titleView.setText("预约列表");

        backLayout
                .setOnClickListener(new OrderListWithTimeLineClickListener(this));

    }

    @Override
    protected void onDataLoaded(Object result) {
        if (result instanceof String) {
            String errMessage = (String) result;
            ToastUtils.show(context, errMessage);

        } else if (result instanceof ArrayList) {
            if (firstPage) {
                orderList = (ArrayList) result;

                int totalSize = orderList.size();
                if (totalSize == 0) {
                    adapter.showEmpty();
                }
                if (totalSize > 0) {
                    totalCount = ((OrderInfo) orderList.get(0)).getTotalCount();
                    adapter.showContent();
                }

                // A full first page of 20, the pageSize sent in buildRequest, is taken as a sign
                // that more pages may exist; fewer means the whole list arrived at once.
                boolean isOnePageFull = totalSize >= 20 ? true : false;

                orderAdapter = new OrderListWithHeadAdapter(context, orderList);

                ActivityUtils.bindFirstPage(isOnePageFull, context, orderAdapter,
                        listView, refreshListView);
            } else {
                ArrayList nextPage = (ArrayList) result;
                orderList.addAll(nextPage);
                // Passes whether more orders remain. With totalCount 45, after the second page 40
                // < 45 gives true; after the third, 45 < 45 gives false.
                ActivityUtils.updateLoadState(orderList.size() < totalCount, orderAdapter,
                        refreshListView);
            }
        }

    }

    @Override
    protected RequestParams buildRequest(int page) {
        String method = AppConstants.METHOD_SEARCH_ORDER;
        Map<String, Object> keys = new HashMap<String, Object>();
        keys.put("EncryptionKey", AppConstants.ENCRYPTED_SECRET);
        keys.put("UserID", ActivityUtils.getPreference(context,
                AppConstants.KEY_USER_ID));
        // page is passed through as pageNum, and pageSize must stay in step with the 20 checked in
        // onDataLoaded.
        keys.put("pageNum", page);
        keys.put("pageSize", 20);
        RequestParams params = ActivityUtils.createRequest(method, keys,
                new WorkOrderListParser(), context);
        return params;
    }

    @Override
    public void initContent() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        headerView = inflater.inflate(R.layout.user_orderlist_head, null);
        // The false flag makes the header non-selectable. Because the header sits at position 0,
        // every order row's position is one past its index in orderList.
        listView.addHeaderView(headerView, null, false);

        CircularImageView headImage;
        TextView createImageManText;
        TextView createImageManDate;

        headImage = (CircularImageView) headerView
                .findViewById(R.id.user_headimage_siv_img);
        createImageManText = (TextView) headerView
                .findViewById(R.id.user_orderdetail_ordercreateman_imagetext);
        createImageManDate = (TextView) headerView
                .findViewById(R.id.user_orderdetail_ordercreateman_data);

        if ("".equals(ActivityUtils.getPreference(context,
                AppConstants.KEY_HEAD_IMAGES))) {
            headImage.setImageDrawable(getResources().getDrawable(
                    R.drawable.default_big_shequ_news_imageview));

        } else {
            ViewUtils.loadSmallImage(
                    ActivityUtils.getPreference(context,
                            AppConstants.KEY_HEAD_IMAGES), headImage);
        }
        // The header's name and date come from stored preferences and the device clock, not from
        // the loaded orders.
        createImageManText.setText(ActivityUtils.getPreference(context,
                AppConstants.KEY_USERNAME));
        createImageManDate.setText(ActivityUtils.getCurrentDate());

    }

    @Override
    protected void onItemSelected(int position) {
        Intent it = new Intent(context, OrderDetailActivity.class);
        // the list has a header view, so positions are shifted by one
        it.putExtra(AppConstants.ORDER_BEAN, (Serializable) orderList.get(position - 1));
        ViewUtils.overrideTransition(this, false);
        startActivity(it);
    }

}
