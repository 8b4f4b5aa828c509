/*
 * Shows the current user's saved items as a paged list on BaseListActivity. buildRequest asks for
 * pages of 20 for the stored user id, parsed by CollectionListParser. onDataLoaded toasts a String
 * result. For an ArrayList of CollectionItem, it binds a new FavListAdapter on the first page or
 * appends to the list on later pages.
 */
package com.lormerio.shequ.activity.user;

import android.view.LayoutInflater;
import android.view.View;

import com.lormerio.shequ.adapter.FavListAdapter;
import com.lormerio.shequ.base.BaseListActivity;
import com.lormerio.shequ.model.CollectionItem;
import com.lormerio.shequ.net.RequestParams;
import com.lormerio.shequ.parser.CollectionListParser;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.util.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的收藏列表
 */
public class FavListActivtiy extends BaseListActivity{
	private ArrayList dataList ;
	private FavListAdapter favAdapter ;
	private int totalCount ;

	@Override
	protected View createDynamicView(LayoutInflater mInflater) {
		return null;
	}


	@Override
	protected RequestParams buildRequest(int page) {
		String methodName = AppConstants.METHOD_GET_COLLECTION ;
		HashMap<String , Object> params = new HashMap<String, Object>() ;
		params.put("EncryptionKey", AppConstants.ENCRYPTED_SECRET) ;
		params.put("UserID", ActivityUtils.getPreference(context, AppConstants.KEY_USER_ID));
		params.put("pageNum", page)  ;
		// Kept equal to the >= 20 test below, which decides if a full first page may have more
		// after it.
		params.put("pageSize",20)  ;
		RequestParams request = ActivityUtils.createRequest(methodName, params, new CollectionListParser(), context) ;
		return request ;
	}

	@Override
	protected void initData() {
		titleView.setText("收藏列表") ;
		backLayout.setOnClickListener(new FavListClickListener(this));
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
					// Only the first item of the first page is read for the total; with an empty
					// first page totalCount keeps its earlier value.
					totalCount = ((CollectionItem) dataList.get(0)).getTotalCount();
					adapter.showContent();
				}
				if(totalSize>=20){//满一页时可能还有更多
					hasMore = true ;
				}else{
					hasMore = false ;
				}
				favAdapter = new FavListAdapter(context, dataList);
				ActivityUtils.bindFirstPage(hasMore, context, favAdapter, listView, refreshListView) ;
			}else{//获取更多数据
				ArrayList newData = (ArrayList) data ;
				dataList.addAll(newData) ;
				// Example: totalCount 30 gives 20 items, then 30 after the second page; 30 is not
				// below 30, so loading ends.
				if(dataList.size()<totalCount){
					hasMore = true ;
				}else{
					hasMore = false ;
				}
				ActivityUtils.updateLoadState(hasMore, favAdapter, refreshListView) ;
			}
		}
	}
}
