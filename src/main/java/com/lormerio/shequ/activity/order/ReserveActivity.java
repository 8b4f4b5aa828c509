/*
 * Shows a paged list of businesses filtered by area and type. createDynamicView inflates the
 * layout and wires the search bar. The two popups are built on first tap and pass selections to
 * AreaSelectListener and TypeSelectListener, which write district, street, typeId and the label
 * views through package-private fields, then request page 1. buildRequest turns those fields into
 * the request for each page. onDataLoaded either starts a new list and adapter for a first page or
 * appends to the existing list for later pages.
 */
package com.lormerio.shequ.activity.order;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lormerio.shequ.activity.lifehelp.LHHotBusinessDetailActivity;
import com.lormerio.shequ.adapter.HotBusinessWithoutTypeAdapter;
import com.lormerio.shequ.base.BaseListActivity;
import com.lormerio.shequ.model.BusinessBean;
import com.lormerio.shequ.net.RequestParams;
import com.lormerio.shequ.parser.ServiceAgencyListParser;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.adjustingtextview.SizeAdjustingTextView;
import com.lormerio.shequ.ui.region.CascadingRegionPopup;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.util.AppConfig;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.yijushequ.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 说明：预约
 */
public class ReserveActivity extends BaseListActivity implements View.OnClickListener {

    /**
     * The screen's layout is inflated in createDynamicView, and every view lookup in initSearchBar
     * reads from it.
     */
    private View contentView;
    private LinearLayout searchAreaLayout,searchTypeLayout;
    private String keyword="";
    /**
     * Default type sent as Typeid until TypeSelectListener replaces it through
     * ActivityUtils.getTypeId; the detail screen also receives this value.
     */
    int typeId=48;
    String district="";
    String street="";
    private String guid="";
    private ArrayList hotBusinessList;
    private ArrayList districts,typeItems;
    private HotBusinessWithoutTypeAdapter listAdapter;
    /**
     * Total reported by the server, read from the first element of a non-empty first page;
     * appended pages compare the list size against it.
     */
    private int totalCount;
    private CascadingRegionPopup areaPopup=null;
    private CascadingRegionPopup typePopup=null;
    SizeAdjustingTextView areaText,typeText;
    //设置标题
    private void initSearchBar() {
        // titleView and backLayout come from the base class. contentView must already be inflated,
        // which createDynamicView does before calling this.
        titleView.setText("预约");
        
        areaText=(SizeAdjustingTextView) contentView.findViewById(R.id.lh_hb_text_area);
        typeText=(SizeAdjustingTextView) contentView.findViewById(R.id.lh_hb_text_type);


        searchAreaLayout=(LinearLayout) contentView.findViewById(R.id.addview_lh_hb_search_area);
        searchTypeLayout=(LinearLayout) contentView.findViewById(R.id.addview_lh_hb_search_type);
        if (AppConfig.cityName!=null) {
            areaText.setText(AppConfig.cityName);
        }

        districts = ActivityUtils.getAreaList(); //获取城区
        typeItems= ActivityUtils.getTypeList(); //获取类型
        
        searchAreaLayout.setOnClickListener(this);
        searchTypeLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    /**
     * Toggles the area popup. The first tap creates it with the district list and shows it below
     * the search area, so the listener is attached only once. Later taps dismiss it when it is
     * showing and show it again otherwise.
     */
    private void showAreaPopup() {
        if (areaPopup==null) {
            areaPopup = new CascadingRegionPopup(context, districts);
            areaPopup.setOnRegionSelectListener(new AreaSelectListener(this));
            //这里的view可以使用一个你想放置的位置的view
            areaPopup.showAsDropDown(searchAreaLayout, 0, 5);
        } else if (areaPopup!=null && areaPopup.isShowing()){
            areaPopup.dismiss();
        }else{
            areaPopup.showAsDropDown(searchAreaLayout, 0, 5);
        }
    }

    /**
     * Same create-once-then-toggle logic as showAreaPopup, using the type list and the type search
     * layout.
     */
    private void showTypePopup() {
        if (typePopup==null) {
            typePopup = new CascadingRegionPopup(context, typeItems);
            typePopup.setOnRegionSelectListener(new TypeSelectListener(this));
            typePopup.showAsDropDown(searchTypeLayout, 0, 5);
        } else if (typePopup!=null && typePopup.isShowing()){
            typePopup.dismiss();
        }else{
            typePopup.showAsDropDown(searchTypeLayout, 0, 5);
        }

    }

    @Override
    protected View createDynamicView(LayoutInflater inflater) {
        contentView=inflater.inflate(R.layout.addview_lh_hotbusiness_spinner, null);
        // The district filter starts as the configured city name; AreaSelectListener clears it
        // when the city itself is chosen.
        if (AppConfig.cityName!=null) {
             district=AppConfig.cityName;
        }
        initSearchBar(); //设置标题
        return contentView;
        
    }

    @Override
    protected void initData() {
    }

    @Override
    protected RequestParams buildRequest(int pageNum) {
        // Sends the current filter fields with a fixed page size of 20, the same number
        // onDataLoaded uses to decide whether a first page may have more.
        String method = AppConstants.METHOD_HOT_BUSINESS_SQW;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("EncryptionKey", AppConstants.ENCRYPTED_SECRET);
        params.put("SRAGuid", guid);
        params.put("keyword", keyword);
        params.put("Typeid", typeId);
        params.put("District", district);
        params.put("Street", street);
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        return ActivityUtils.createRequest(method, params, new ServiceAgencyListParser(), context);
    }

    @Override
    protected void onDataLoaded(Object data) {
        boolean hasMore=false;

        // A String result is a message to show, not data; the list is left as it was.
        if (data instanceof String) {
            String message = (String) data;
            ToastUtils.show(context, message);
        } else if (data instanceof ArrayList) {
            // A first page replaces the list and builds a new adapter, so rows from an earlier
            // filter are dropped. The empty or content state follows the size, and a page of 20 or
            // more counts as possibly having more.
            if (isFirstPage) {
                hotBusinessList = (ArrayList) data;
                int size = hotBusinessList.size();
                if (size==0) {

                    adapter.showEmpty();
                }
               if (size>0) {
                   totalCount=((BusinessBean)hotBusinessList.get(0)).getTotalCount();
                   adapter.showContent();
               }

                if (size>=20) {
                    hasMore=true;
                }else {
                    hasMore=false;
                }

                listAdapter=new HotBusinessWithoutTypeAdapter(context, hotBusinessList);
                ActivityUtils.bindFirstPage(hasMore, context, listAdapter, listView, refreshListView);
            } else {
                // Later pages append to the list set by the first page, which must already have
                // been loaded. More remain while the list is shorter than totalCount: with
                // totalCount 45, sizes 20 and 40 keep loading, and 45 stops.
                ArrayList moreList = (ArrayList) data;
                hotBusinessList.addAll(moreList);
                if (hotBusinessList.size()<totalCount) {
                    hasMore=true;
                }else {
                    hasMore=false;
                }
                ActivityUtils.updateLoadState(hasMore, listAdapter, refreshListView);
            }
        }
    }

    @Override
    protected void onItemSelected(int position) {
        // Opens the detail screen with the current type id and the tapped bean; position indexes
        // hotBusinessList directly.
        Intent intent=new Intent(context, LHHotBusinessDetailActivity.class);
        intent.putExtra("LHHotBusinessBeanTypeID", typeId);
        intent.putExtra("LHHotBusinessBean", (Serializable)hotBusinessList.get(position));
        ViewUtils.overrideTransition(this,false);
        startActivity(intent);
    }
    @Override
    public void onClick(View v) {
        // These ids are the views registered as click targets in initSearchBar.
        switch (v.getId()) {
            case R.id.addview_lh_hb_search_area:
                showAreaPopup();
                break;

            case R.id.addview_lh_hb_search_type:
                showTypePopup();
                break;
            case R.id.back_linearlayout_alluse:
                ViewUtils.finishWithAnimation(this);
                break;
        }
    }

}
