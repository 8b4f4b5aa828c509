/*
 * Lists hot businesses page by page, filtered by area and service type chosen from two dropdown
 * popups. buildRequest and onDataLoaded override the base list fragment's hooks. buildRequest
 * turns the package-private filter fields into a request of 20 rows, and onDataLoaded either
 * replaces the rows on a refresh or appends a further page. The area and type callbacks write
 * those same fields and then call requestPage(1) with isRefresh set. Tapping a row opens the
 * detail screen with the current typeId and that row's bean.
 */
package com.lormerio.shequ.activity.lifehelp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lormerio.shequ.adapter.HotBusinessAdapter;
import com.lormerio.shequ.base.BaseListFragment;
import com.lormerio.shequ.model.BusinessBean;
import com.lormerio.shequ.net.RequestParams;
import com.lormerio.shequ.parser.ServiceAgencyListParser;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.adjustingtextview.SizeAdjustingTextView;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.ui.region.CascadingRegionPopup;
import com.lormerio.shequ.util.AppConfig;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.yijushequ.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class HotBusinessListFragment extends BaseListFragment implements View.OnClickListener
{
	/**
	 * Holds the rows currently shown. A refresh replaces it, later pages grow it, and
	 * onItemSelected indexes it by position.
	 */
	private ArrayList businessList;
	private HotBusinessAdapter listAdapter;
	
	/**
	 * Holds the server-reported total, read from the first bean of a non-empty refresh. Appended
	 * pages stop offering more once businessList reaches it.
	 */
	private int total;
	private String keyword = ""; // 查询关键字
	
	/**
	 * Starts at 48 until a type is picked. It is package-private so the type callback can
	 * overwrite it.
	 */
	int typeId = 48;
	/**
	 * Starts empty. createDynamicView sets it to the configured city when there is one, and the
	 * area callback overwrites it later.
	 */
	String district = "";
	String street = "";
	private String sraGuid = "";
	
	/**
	 * Each popup is created on the first tap of its header and then reused; see showAreaPopup.
	 */
	private CascadingRegionPopup areaPopup = null;
	private CascadingRegionPopup typePopup = null;
	
	private ArrayList areaList;
	SizeAdjustingTextView areaText; // 查询区域
	private LinearLayout areaLayout;
	
	private ArrayList typeList;
	SizeAdjustingTextView typeText; // 查询类型
	private LinearLayout typeLayout;
	String typeName;
	
	private View rootView;
	
	@Override
	protected View createDynamicView(LayoutInflater inflater)
	{
		rootView = inflater.inflate(R.layout.addview_lh_hotbusiness_spinner, null);
		
		// 设置区域
		if (AppConfig.cityName != null)
		{
			district = AppConfig.cityName;
		}
		
		// addDynamicView looks views up in rootView, so it has to run after the inflate.
		addDynamicView();
		
		return rootView;
	}
	
	@Override
	protected RequestParams buildRequest(int page)
	{
		String method = AppConstants.METHOD_HOT_BUSINESS;
		HashMap values = new HashMap();
		values.put("EncryptionKey", AppConstants.ENCRYPTED_SECRET);
		values.put("SRAGuid", sraGuid);
		values.put("keyword", keyword);
		values.put("Typeid", typeId);
		values.put("District", district);
		values.put("Street", street);
		values.put("pageNum", page);
		// A page size of 20 is also the threshold in onDataLoaded: a first page with 20 or more
		// rows means more may follow.
		values.put("pageSize", 20);
		return ActivityUtils.createRequest(method, values, new ServiceAgencyListParser(), getActivity());
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onDataLoaded(Object data)
	{
		// A String result is a message to show. Only a toast appears, and the list stays as it
		// was.
		if (data instanceof String)
		{
			String msg = (String) data;
			ToastUtils.show(getActivity(), msg);
		}
		else if (data instanceof ArrayList)
		{
			if (isRefresh)
			{
				businessList = (ArrayList) data;
				
				// For example, 20 rows shows the content with moreAvailable true, 7 rows gives
				// false, and 0 rows shows the empty view and leaves total as it was.
				int count = businessList.size();
				if (count == 0)
				{
					adapter.showEmpty();
				}
				if (count > 0)
				{
					total = ((BusinessBean) businessList.get(0)).getTotal();
					adapter.showContent();
				}
				boolean moreAvailable = count >= 20;
				listAdapter = new HotBusinessAdapter(getActivity(), businessList);
				// Each refresh binds a fresh adapter, so the append branch only has to update
				// listAdapter's load state.
				ActivityUtils.bindFirstPage(moreAvailable, context, listAdapter, listView, refreshListView);
			}
			else
			{
				ArrayList newList = (ArrayList) data;
				businessList.addAll(newList);
				// For example, with total 45, two pages of 20 give 40, so more is offered. A
				// further 5 give 45, so no more is offered.
				boolean moreAvailable = businessList.size() < total;
				ActivityUtils.updateLoadState(moreAvailable, listAdapter, refreshListView);
			}
		}
	}
	
	@Override
	protected void initData(Bundle savedInstanceState)
	{
	}
	
	/**
	 * Looks up the two filter headers, seeds the area label with the configured city or the
	 * default city, loads both option lists and routes header taps to onClick.
	 */
	private void addDynamicView()
	{
		areaText = (SizeAdjustingTextView) rootView.findViewById(R.id.lh_hb_text_area);
		typeText = (SizeAdjustingTextView) rootView.findViewById(R.id.lh_hb_text_type);
		
		areaLayout = (LinearLayout) rootView.findViewById(R.id.addview_lh_hb_search_area);
		typeLayout = (LinearLayout) rootView.findViewById(R.id.addview_lh_hb_search_type);
		
		if (AppConfig.cityName != null)
		{
			areaText.setText(AppConfig.cityName);
		}
		else
		{
			areaText.setText("上海市");
		}
		
		areaList = ActivityUtils.getAreaList();
		typeList = ActivityUtils.getTypeList();
		
		areaLayout.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// The area header toggles the area popup through showAreaPopup.
			case R.id.addview_lh_hb_search_area:
				showAreaPopup();
				break;
			
			// The type header toggles the type popup through showTypePopup.
			case R.id.addview_lh_hb_search_type:
				showTypePopup();
				break;
			
			default:
				break;
		}
	}
	
	/**
	 * The popup toggles. The first tap builds it with its callback and shows it below the header.
	 * Later taps close it if it is showing and reopen it otherwise.
	 */
	private void showAreaPopup()
	{
		if (areaPopup == null)// 地区选择框
		{
			areaPopup = new CascadingRegionPopup(getActivity(), areaList);
			areaPopup.setOnRegionSelectListener(new HotBusinessListAreaCallback(this));
			areaPopup.showAsDropDown(areaLayout, 0, 5);
		}
		else if (areaPopup != null && areaPopup.isShowing())
		{
			areaPopup.dismiss();
		}
		else
		{
			areaPopup.showAsDropDown(areaLayout, 0, 5);
		}
	}
	
	/**
	 * Uses the same lazy toggle as showAreaPopup, with the type list and the type callback.
	 */
	private void showTypePopup()
	{
		if (typePopup == null)
		{
			typePopup = new CascadingRegionPopup(getActivity(), typeList);
			typePopup.setOnRegionSelectListener(new HotBusinessListTypeCallback(this));
			typePopup.showAsDropDown(typeLayout, 0, 5);
		}
		else if (typePopup != null && typePopup.isShowing())
		{
			typePopup.dismiss();
		}
		else
		{
			typePopup.showAsDropDown(typeLayout, 0, 5);
		}
	}
	
	@Override
	protected void onItemSelected(int position)
	{
		Intent intent = new Intent(getActivity(), LHHotBusinessDetailActivity.class);
		// The intent carries the list's current typeId filter, not a value taken from the row.
		intent.putExtra("LHHotBusinessBeanTypeID", typeId);
		intent.putExtra("LHHotBusinessBean", (Serializable) businessList.get(position));
		
		ViewUtils.overrideTransition(getActivity(), true);
		
		startActivity(intent);
	}
}
