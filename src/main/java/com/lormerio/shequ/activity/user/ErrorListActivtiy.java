/*
 * Shows the current user's error corrections as a paged list built on BaseListActivity.
 * buildRequest asks for one page of 20 items for the stored user id, parsed by
 * ErrorCorrectionListParser. onDataLoaded then shows a String result as a toast. An ArrayList
 * result either starts a new adapter on the first page or is appended to the existing list on
 * later pages. Whether more pages remain comes from the page size on the first page and from the
 * total carried by the first item afterwards.
 */
package com.lormerio.shequ.activity.user;

import android.view.LayoutInflater;
import android.view.View;

import com.lormerio.shequ.adapter.ErrorListAdapter;
import com.lormerio.shequ.base.BaseListActivity;
import com.lormerio.shequ.model.ErrorCorrection;
import com.lormerio.shequ.net.RequestParams;
import com.lormerio.shequ.parser.ErrorCorrectionListParser;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.util.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的纠错列表
 */
public class ErrorListActivtiy extends BaseListActivity{
	private ArrayList dataList ;
	private ErrorListAdapter errorAdapter ;
	/**
	 * Read from the first item of the first page; it stays 0 if that page came back empty.
	 */
	private int totalCount ;

	@Override
	protected View createDynamicView(LayoutInflater mInflater) {
		return null;
	}

	@Override
	protected RequestParams buildRequest(int page) {
		String methodName = AppConstants.METHOD_GET_ERROR_CORRECTION ;
		HashMap<String , Object> params = new HashMap<String, Object>() ;
		params.put("EncryptionKey", AppConstants.ENCRYPTED_SECRET) ;
		params.put("ErrorCorrectionGuid", "") ;
		params.put("UserID",ActivityUtils.getPreference(context, AppConstants.KEY_USER_ID)) ;
		params.put("pageNum", page)  ;
		// This page size must match the >= 20 check in onDataLoaded, or loading more would be
		// offered at the wrong time.
		params.put("pageSize",20)  ;
		RequestParams request = ActivityUtils.createRequest(methodName, params, new ErrorCorrectionListParser(), context) ;
		return request ;
	}

	@Override
	protected void initData() {
		titleView.setText("纠错列表") ;
		backLayout.setOnClickListener(new ErrorListClickListener(this));
	}

	@Override
	protected void onItemSelected(int newClickItem) {
	}

	@Override
	protected void onDataLoaded(Object data) {
		if(data instanceof String){
			String reason = (String) data ;
			ToastUtils.show(context, reason) ;
		}else if(data instanceof ArrayList){
			boolean hasMore ;
			if(isFirstPage){
				dataList = (ArrayList) data ;
				int totalSize = dataList.size() ;//当前数据量
				if(totalSize ==0){//现在为空空的数据集
					adapter.showEmpty() ;
				}
				if(totalSize  >0){//第一个元素存放项目总数
					totalCount = ((ErrorCorrection) dataList.get(0)).getTotalCount();
					adapter.showContent();
				}
				if(totalSize>=20){//满一页时可能还有更多
					hasMore = true ;
				}else{
					hasMore = false ;
				}
				errorAdapter = new ErrorListAdapter(context, dataList);
				ActivityUtils.bindFirstPage(hasMore, context, errorAdapter, listView, refreshListView) ;
			}else{//获取更多数据
				ArrayList newData = (ArrayList) data ;
				// dataList is assigned only on a first page, so a later page must never arrive
				// before one.
				dataList.addAll(newData) ;
				// Example: with totalCount 45, pages bring the list to 20, then 40, then 45. 40 <
				// 45 keeps loading on; at 45 it stops.
				if(dataList.size()<totalCount){
					hasMore = true ;
				}else{
					hasMore = false ;
				}
				ActivityUtils.updateLoadState(hasMore, errorAdapter, refreshListView) ;
			}
		}
	}

}
