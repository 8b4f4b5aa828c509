/*
 * Shows a paged notice list that can be filtered by district and street. createDynamicView
 * inflates a header with two tappable filter bars and builds the district and street tree. Tapping
 * either bar opens one CascadingRegionPopup, whose listener writes the chosen filters back into
 * this fragment and calls requestPage. buildRequest turns the current filters and a page number
 * into a search request. onDataLoaded either replaces the list on a refresh or appends a later
 * page, and decides whether to offer more.
 */
package com.lormerio.shequ.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormerio.shequ.adapter.NewsAdapter;
import com.lormerio.shequ.base.BaseListFragment;
import com.lormerio.shequ.model.Article;
import com.lormerio.shequ.net.RequestParams;
import com.lormerio.shequ.parser.NoticeListParser;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.region.CascadingRegionPopup;
import com.lormerio.shequ.ui.region.RegionItem;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.util.AppConfig;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.yijushequ.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class NoticeListFragment extends BaseListFragment implements View.OnClickListener {
	/**
	 * A refresh replaces these rows and a later page is appended to them. onItemSelected indexes
	 * into this list, so it must match the adapter's order.
	 */
	private ArrayList items;
	private NewsAdapter noticeAdapter;
	/**
	 * Taken from the first row of the latest refresh. Later pages compare items.size() with it to
	 * decide whether more remain.
	 */
	private int totalCount;
	private View rootView;
	private String keyword = "";
	private LinearLayout areaLayout, districtLayout;
	/**
	 * These are package-private so that NoticeAreaSelectListener can relabel them after a choice.
	 */
	TextView areaText, districtText;
	/**
	 * These go to the server as DistrictName and StreetName. An empty string means no filter,
	 * which is how the listener encodes the whole city or all streets.
	 */
	String districtName = "", streetName = "";
	private String newGuid = "";
	/**
	 * Created on the first tap and kept afterwards, so areaGroups is handed to a popup only once.
	 */
	private CascadingRegionPopup areaPopup = null;
	/**
	 * addDynamicView appends to this list without clearing it first.
	 */
	private ArrayList areaGroups = new ArrayList<RegionItem>();

	//添加下拉框
	private void addDynamicView() {
		// rootView must already be inflated, because every lookup in this method goes through it.
		areaText = (TextView) rootView.findViewById(R.id.text_area);
		// The label falls back to 上海市 when no city is known, the same text the listener uses for
		// an empty district filter.
		if(AppConfig.cityName != null){
			areaText.setText(AppConfig.cityName);
		} else {
			areaText.setText("上海市");
		}
		districtText = (TextView) rootView.findViewById(R.id.text_district);
		areaLayout = (LinearLayout) rootView
				.findViewById(R.id.addview_news_search_area);

		districtLayout = (LinearLayout) rootView
				.findViewById(R.id.addview_news_search_district);

		// 数组形式
		for (int i = 0; i < AppConstants.DISTRICT_NAMES.length; i++) {
			ArrayList subs = new ArrayList();
			// STREET_NAMES_BY_DISTRICT needs at least as many rows as DISTRICT_NAMES, with row i
			// holding the streets of district i.
			for (int j = 0; j < AppConstants.STREET_NAMES_BY_DISTRICT[i].length; j++) {
				subs.add(new RegionItem(false,
						AppConstants.STREET_NAMES_BY_DISTRICT[i][j], null));
			}
			areaGroups.add(new RegionItem(true,
					AppConstants.DISTRICT_NAMES[i], subs));
		}

		// Both bars share this fragment as their listener, and onClick sends either id to
		// toggleAreaPopup.
		areaLayout.setOnClickListener(this);
		districtLayout.setOnClickListener(this);
	}

	// DropDown
	private void toggleAreaPopup() {
		// The popup is built on the first tap, and later taps toggle it. Both the area and
		// district layouts call this method, so either one opens the same popup.
		if (areaPopup == null) {
			// areaGroups must already be filled by addDynamicView, because the popup receives the
			// list when it is constructed.
			areaPopup = new CascadingRegionPopup(getActivity(), areaGroups);
			// The listener holds this fragment and writes the chosen filters directly into its
			// fields.
			areaPopup.setOnRegionSelectListener(new NoticeAreaSelectListener(this));
			// The popup sits directly under areaLayout, offset 5 px down.
			areaPopup.showAsDropDown(areaLayout, 0, 5);
		} else if (areaPopup != null && areaPopup.isShowing()) {
			areaPopup.dismiss();
		} else {
			areaPopup.showAsDropDown(areaLayout, 0, 5);
		}
	}

	@Override
	protected View createDynamicView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.addview_news_spinner, null);
		
		// When a city is known, the first request already sends it as DistrictName while the label
		// shows the same name.
		if (AppConfig.cityName != null) {
			districtName = AppConfig.cityName;
		}
		addDynamicView();
		return rootView;
	}	
	
	@Override
	protected RequestParams buildRequest(int page) {
		String url = AppConstants.METHOD_GET_SEARCH_NOTICE;

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("keyword", keyword);
		// This endpoint takes the id under AAGuid rather than NewGuid.
		params.put("AAGuid", newGuid);
		params.put("DistrictName", districtName);
		params.put("StreetName", streetName);
		// Page numbers start at 1: the listener requests 1 after a new choice and sets page to 2
		// for the next load.
		params.put("pageNum", page);
		// The 20 here must match the 20 that onDataLoaded uses to decide whether a first page is
		// full.
		params.put("pageSize", 20);

		// 建立request
		return ActivityUtils.createRequest(url, params, new NoticeListParser(), getActivity());
	}

	@Override
	protected void initData(Bundle bundle) {

	}

	@Override
	protected void onDataLoaded(Object result) {
		// A String result is only shown as a toast. The list, its adapter and totalCount are left
		// unchanged.
		if (result instanceof String) {
			String message = (String) result;
			ToastUtils.show(getActivity(), message);
		} else if (result instanceof ArrayList) {

			// On refresh the list and adapter are rebuilt. Otherwise rows are appended, which
			// requires an earlier refresh to have set items and noticeAdapter.
			if (this.isRefresh) {
				// items becomes the parsed list itself, so rows appended on later pages are what
				// onItemSelected indexes.
				items = (ArrayList) result;
				int loadedCount = items.size();
				// adapter is BaseListFragment's field used for the empty, content and error
				// states. The network receivers call showError on it as well.
				if (loadedCount == 0)
					adapter.showEmpty();
				if (loadedCount > 0) {
					// NoticeListParser's rows are cast to Article here. The total is read from
					// the first row and used only by later page loads.
					totalCount = ((Article) items.get(0))
							.getTotalCount();
					adapter.showContent();
				}

				// A full first page suggests more may follow: 20 rows means more, 19 means none.
				boolean hasMore = loadedCount >= 20;
				// A new NewsAdapter is built on every refresh and bound with the first page. The
				// append branch below reuses it.
				noticeAdapter = new NewsAdapter(getActivity(), items);
				ActivityUtils.bindFirstPage(hasMore, this.context, noticeAdapter, this.listView,
						this.refreshListView);
			} else {
				ArrayList list = (ArrayList) result;
				items.addAll(list);
				// Example: totalCount 45 with 40 rows loaded means more; with 45 loaded, none.
				boolean hasMore = (items.size() < totalCount);
				// Uses the noticeAdapter from the latest refresh, so it reflects the rows appended
				// just above.
				ActivityUtils.updateLoadState(hasMore, noticeAdapter, this.refreshListView);
			}
		}
	}
	
	@Override
	protected void onItemSelected(int position) {
		Intent intent = new Intent(getActivity(),
				NewsDetailActiivty.class);
		// The key "NewsBean" must match the one NewsDetailActiivty reads, and each row must be
		// Serializable.
		intent.putExtra("NewsBean", (Serializable) items.get(position));
		ViewUtils.overrideTransition(getActivity(), true);
		startActivity(intent);
	}

	// 点击事件
	@Override
	public void onClick(View v) {
		// Both filter bars toggle the same popup, so the two cases do the same thing. Any other id
		// is ignored.
		switch (v.getId()) {
		case R.id.addview_news_search_area:
			toggleAreaPopup();
			break;
		case R.id.addview_news_search_district:
			toggleAreaPopup();
			break;
		default:
			break;
		}
	}
}
