/*
 * Shows a paged list of facilities filtered by area, type and keyword, built on the base list
 * fragment's request-and-load cycle. createDynamicView inflates the filter bar and seeds the
 * district from the configured city. addDynamicView binds the bar's buttons to onClick, which
 * opens the area or type popup, swaps between the type and keyword panels, or submits a keyword
 * search. Picks and searches write the filter fields and then call requestPage(1). buildRequest
 * copies every filter and the page number into the request map, and onDataLoaded either replaces
 * the list on a refresh or appends a later page. Tapping a row opens the detail screen for that
 * item.
 */
package com.lormerio.shequ.activity.lifehelp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormerio.shequ.adapter.PeopleFacilityAdapter;
import com.lormerio.shequ.base.BaseListFragment;
import com.lormerio.shequ.model.FacilityItem;
import com.lormerio.shequ.net.RequestParams;
import com.lormerio.shequ.parser.ServiceFacilityListParser;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.region.CascadingRegionPopup;
import com.lormerio.shequ.ui.region.SingleSelectPopup;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.util.AppConfig;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.KeyboardUtil;
import com.lormerio.yijushequ.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 设施 搜索列表 
 *
 */

public class PeopleFacilitySearchFragment extends BaseListFragment implements View.OnClickListener {

	/**
	 * Rows of the current result; a refresh replaces it, a later page appends to it, and
	 * onItemSelected indexes into it by list position.
	 */
	private ArrayList items;
	private PeopleFacilityAdapter listAdapter;
	private View rootView;
	/**
	 * Read from the first row of each refresh result; later pages compare the loaded count against
	 * it to decide whether more remain.
	 */
	private int totalCount;
	/**
	 * validateKeyword sets this, and later pages and refreshes send it too. An area or type pick
	 * resets it to empty.
	 */
	String keyword = "";
	private Button gotoKeyWordButton;
	private Button gotoTypeButton;
	private Button searchButton;
	private RelativeLayout typeLayout;
	private RelativeLayout keywordLayout;
	private ArrayList areaList ;
	private ArrayList typeList ;
	private EditText keywordEdit;
	/**
	 * Sent as TypeString in every request; empty means no type filter.
	 */
	String typeFilter = "";
	//查询区域
	String district = "";
	//查询街道
	String street = "";
	/**
	 * Never reassigned in this class, so every request sends it empty.
	 */
	private String sfGuid = "";
	
	/**
	 * Package-private so AreaSelectListener can write the chosen area name into it.
	 */
	TextView areaText;
	TextView typeText;
	private LinearLayout areaButton;
	private LinearLayout typeButton;

	private void addDynamicView() {
		
		areaText = (TextView)rootView.findViewById(R.id.addview_lh_pf_search_area_text);
		// The label shows the configured city when one is set and "上海市" otherwise;
		// createDynamicView puts the same city into the district filter.
		if(AppConfig.cityName != null){
			areaText.setText(AppConfig.cityName);
		}else{
			areaText.setText("上海市");
		}
		
		typeText = (TextView)rootView.findViewById(R.id.addview_project_search_type_text);
		areaButton = (LinearLayout)rootView.findViewById(R.id.addview_lh_pf_search_area);
		typeButton = (LinearLayout)rootView.findViewById(R.id.addview_lh_pf_search_type);
		typeLayout = (RelativeLayout)rootView.findViewById(R.id.addview_lh_pf_search_layoutone);
		keywordLayout = (RelativeLayout)rootView.findViewById(R.id.addview_lh_pf_search_layouttwo);
		
		gotoKeyWordButton = (Button)rootView.findViewById(R.id.addview_lh_pf_search_goto_keywordbutton);
		gotoTypeButton = (Button)rootView.findViewById(R.id.addview_lh_pf_search_goto_typebutton);
		keywordEdit = (EditText)rootView.findViewById(R.id.addview_lh_pf_search_keyword);
		searchButton = (Button)rootView.findViewById(R.id.addview_lh_pf_search_button);
		
		areaList = ActivityUtils.getAreaList();
		typeList = ActivityUtils.getFacilityTypeList();
		//绑定监听器
		gotoKeyWordButton.setOnClickListener(this);
		gotoTypeButton.setOnClickListener(this);
		areaButton.setOnClickListener(this);
		typeButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
	}
	
	private CascadingRegionPopup areaPopup = null;
	private void showAreaPopup(){
		
		// The popup is built on the first tap and shown at once; later taps toggle it, dismissing
		// it when it is visible and showing it again otherwise. The one instance keeps its
		// listener across taps.
		if(areaPopup == null){
			areaPopup = new CascadingRegionPopup(getActivity(), areaList);
			areaPopup.setOnRegionSelectListener(new AreaSelectListener(this));
			areaPopup.showAsDropDown(areaButton, 0 , 5);
		}else{
			if((areaPopup != null && areaPopup.isShowing()) 
					){
				areaPopup.dismiss();
			}
			else{
				areaPopup.showAsDropDown(areaButton, 0 , 5);
			}
		}
	}
	
	SingleSelectPopup typePopup = null;
	private void showTypePopup(){
		
		// Built and shown on the first tap, with its listener attached right after showing; later
		// taps toggle visibility the same way as the area popup.
		if(typePopup == null){
			typePopup = new SingleSelectPopup(getActivity(), typeList);
			typePopup.showAsDropDown(typeButton, 0 , 5);
			typePopup.setOnSingleSelectListener(new ModelPickCallback(this));
		}else{
			if((typePopup != null && typePopup.isShowing()) 
					){
				typePopup.dismiss();
			}
			else{
				typePopup.showAsDropDown(typeButton, 0 , 5);
			}
		}
	}

	
	/**
	 * validateKeyword must run before the input box is cleared, because it reads the text from the
	 * box and copies it into keyword. Once cleared, the box is empty, but keyword still holds the
	 * text for this and later page requests.
	 */
	private void submitSearch(){
		
		// validate
		if (!validateKeyword()) {
			return;
		}
		
		keywordEdit.setText("");
		KeyboardUtil.hideKeyboard(context);
		
		showLoading = true;
		isRefresh = true;
		requestPage(1);
	}
	
	private boolean validateKeyword(){
		// Surrounding whitespace is trimmed, so input of only spaces counts as empty; then a toast
		// is shown, false is returned and keyword keeps its old value.
		String key = keywordEdit.getText().toString().trim();
		
		if(!TextUtils.isEmpty(key)) {
			keyword = key;
			return true;
		}
		else
		{
			ToastUtils.show(context, "请输入查询关键字");
		}
		
		return false;
	}
	
	/**
	 * 加载列表数据
	 */

	@Override
	protected RequestParams buildRequest(int curPage) {

		String url = AppConstants.METHOD_PEOPLE_FACILITY;

		// Every filter is sent on every page, so a later page repeats the query of the first one;
		// the page size of 20 matches the full-page test in onDataLoaded.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("EncryptionKey", AppConstants.ENCRYPTED_SECRET);
		map.put("SFGuid", sfGuid);
		map.put("keyword", keyword);
		map.put("TypeString", typeFilter);
		map.put("District", district);
		map.put("Street", street);
		map.put("pageNum", curPage);
		map.put("pageSize", 20);

		RequestParams requestParams = ActivityUtils.createRequest(url, map , new ServiceFacilityListParser(), getActivity());
		return requestParams;
	}

	/**
	 * 加载列表数据，展示结果
	 */
	@Override
	protected void onDataLoaded(Object dataBean) {

		// A String result is an error message; it is shown as a toast and the list is left as it
		// was.
		if (dataBean instanceof String) // 错误信息
		{
			ToastUtils.show(getActivity(),(String) dataBean);
		} else if (dataBean instanceof ArrayList<?>) // 查询完成，返回数据集合
		{
			// On a refresh a new adapter is built over the fresh rows; an empty result switches
			// the base adapter to its empty state instead of the content state.
			if (isRefresh) {
				items = (ArrayList<FacilityItem>) dataBean;
				// 如果有数据加载数据 ，否则返回无数据
				boolean hasMore = false;
				int size = items.size();
				if(size == 0){
					adapter.showEmpty();
				}
				if(size > 0){
					FacilityItem firstItem = (FacilityItem)items.get(0);
					// The total is taken from the first row only.
					totalCount = firstItem.getTotalCount();
					adapter.showContent();
				}

				// Only a full page suggests more rows: 20 rows gives hasMore true, 19 gives false.
				if (size >= 20) {
					hasMore = true;
				}
				listAdapter = new PeopleFacilityAdapter(getActivity(), items);
				ActivityUtils.bindFirstPage(hasMore, context, listAdapter, listView, refreshListView);
			} else {
				// hasMore is true while the loaded count is below the total. With a total of 45, 40
				// loaded gives true and 45 gives false.
				ArrayList<FacilityItem> moreItems = (ArrayList<FacilityItem>) dataBean;
				items.addAll(moreItems);
				// 是否还有更多数据
				boolean hasMore = false;
				if (items.size() < totalCount) {
					hasMore = true;
				}
				ActivityUtils.updateLoadState(hasMore, listAdapter, refreshListView);
			}
		}
	}

	/**
	 * 选中列表加载详细界面
	 */
	@Override
	protected void onItemSelected(int position) {
		// position is used directly as an index into items, so it must match the row order of the
		// current list.
		Intent intent = new Intent(getActivity(), LHPeopleFacilityDetailActivity.class);
		intent.putExtra(AppConstants.LH_PEOPLE_FACILITY_BEAN, (Serializable) items.get(position));
		// 跳转效果
		ViewUtils.overrideTransition(getActivity(), true);
		startActivity(intent);
	}

	@Override
	protected View createDynamicView(LayoutInflater inflater) {
		
		rootView = inflater.inflate(R.layout.addview_lh_pf_search_layout, null);
		// The district filter starts as the configured city, so requests filter by the same city
		// the area label shows.
		if(AppConfig.cityName != null){
			district = AppConfig.cityName;
		}
		//添加动态视图
		addDynamicView();
		return rootView;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		
	}

	
	@Override
	public void onClick(View view) {
		
		// The keyword and type buttons switch which panel is visible; only the search button
		// starts a request from here.
		switch (view.getId()) {
		case R.id.addview_lh_pf_search_area:
			showAreaPopup();
			break;
		case R.id.addview_lh_pf_search_type:
			showTypePopup();
			break;
		case R.id.addview_lh_pf_search_goto_keywordbutton:
			typeLayout.setVisibility(View.GONE);
			keywordLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.addview_lh_pf_search_goto_typebutton:
			typeLayout.setVisibility(View.VISIBLE);
			keywordLayout.setVisibility(View.GONE);
			break;
		case R.id.addview_lh_pf_search_button:
			submitSearch();
			break;
		}
	}
	
	

}
