/*
 * Searches public projects of the fixed type 安老类 and also shows the device's located region. A
 * broadcast receiver, registered when the view is built and unregistered in onDestroyView, updates
 * that location line. The area bar opens a region popup whose SearchLocationListener writes
 * district and street, and the search button stores a trimmed keyword. Either path marks a refresh
 * and requests page 1 with a page size of 20. onDataLoaded replaces the list and builds a new
 * adapter on a refresh, or appends a further page otherwise.
 */
package com.lormerio.shequ.activity.project.search;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormerio.shequ.adapter.ProjectPublicAdapter;
import com.lormerio.shequ.activity.project.ProjectPublicDetailActivity;
import com.lormerio.shequ.base.BaseListFragment;
import com.lormerio.shequ.model.ProjectBean;
import com.lormerio.shequ.net.RequestParams;
import com.lormerio.shequ.parser.PublicProjectListParser;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.adjustingtextview.SizeAdjustingTextView;
import com.lormerio.shequ.ui.region.CascadingRegionPopup;
import com.lormerio.shequ.util.AppConfig;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.KeyboardUtil;
import com.lormerio.yijushequ.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class SearchWithLocationFragment extends BaseListFragment implements android.view.View.OnClickListener{

	private View rootView;
	private ArrayList projects;
	private ProjectPublicAdapter projectAdapter;
	private int totalCount;

	/**
	 * Created on each view creation. It writes into locationText and locationRefreshImage.
	 */
	private LocationReceiver locationReceiver;
	private LinearLayout searchAreaLayout;
	private EditText keywordEdit;
	SizeAdjustingTextView searchAreaText;
	private Button searchButton;
	private ArrayList areaList;

	private LinearLayout locationLayout;
	/**
	 * Package-visible so LocationReceiver can update them when the location broadcast arrives.
	 */
	TextView locationText;
	ImageView locationRefreshImage;

	private String spGuid = "";
	/**
	 * keyword, district and street are written by search and by SearchLocationListener, and read
	 * by every buildRequest.
	 */
	String keyword = "";
	/**
	 * Fixed here rather than supplied by a subclass. It is sent as TypeString and used as the
	 * detail title.
	 */
	protected String typeString = "安老类";
	String district = "";
	String street = "";

	private CascadingRegionPopup locationPopup = null;

	private void registerLocationReceiver() {
		IntentFilter filter = new IntentFilter(AppConstants.ACTION_LOCATION_OK);
		// The filter's action is ACTION_LOCATION_OK, which LocationReceiver checks again.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		locationReceiver = new LocationReceiver(this);
		context.registerReceiver(locationReceiver, filter);
	}

	private void initSearchBar() {

		registerLocationReceiver();

		searchAreaLayout = (LinearLayout) rootView
				.findViewById(R.id.addview_project_search_area);
		keywordEdit = (EditText) rootView
				.findViewById(R.id.addview_project_search_keyword);
		searchButton = (Button) rootView
				.findViewById(R.id.addview_project_search_button);
		searchAreaText = (SizeAdjustingTextView) rootView
				.findViewById(R.id.addview_project_search_area_text);
		if (AppConfig.cityName != null) {
			searchAreaText.setText(AppConfig.cityName);
		} else {
			searchAreaText.setText("上海市");
		}
		areaList = ActivityUtils.getAreaList();

		searchAreaLayout.setOnClickListener(this);
		searchButton.setOnClickListener(this);

		locationLayout = (LinearLayout) rootView.findViewById(R.id.addview_project_yourlocation_ll);
		locationText = (TextView) rootView.findViewById(R.id.addview_project_yourlocation_textview);
		locationRefreshImage = (ImageView) rootView.findViewById(R.id.addview_project_yourlocation_getagain_image);
		// Shows the current location state at once. A later broadcast replaces it.
		showLocation();

	}

	/**
	 * Until a region name exists the line reads 正在定位... and the refresh icon is INVISIBLE, which
	 * keeps its space in the layout.
	 */
	private void showLocation() {
		// 定位信息
		if (AppConfig.regionName == null) {
			locationText.setText("正在定位...");
			locationRefreshImage.setVisibility(View.INVISIBLE);
		} else {
			locationText.setText(AppConfig.regionName);
			locationRefreshImage.setVisibility(View.VISIBLE);
		}
	}

	private void showAreaPopup() {
		// Built on the first click. Later clicks dismiss an open popup or show a closed one again.
		if (locationPopup == null) {
			locationPopup = new CascadingRegionPopup(getActivity(), areaList);
			locationPopup
					.setOnRegionSelectListener(new SearchLocationListener(this));
			locationPopup.showAsDropDown(searchAreaLayout, 0, 5);
		} else if (locationPopup != null && locationPopup.isShowing()) {
			locationPopup.dismiss();
		} else {
			locationPopup.showAsDropDown(searchAreaLayout, 0, 5);
		}
	}

	/****
	 * 按关键字重新搜索
	 *****/
	private void search() {
		if (validateKeyword()) {
			keywordEdit.setText("");
			KeyboardUtil.hideKeyboard(context);
			showLoading = true;
			isRefresh = true;
			// page becomes 2 while page 1 is fetched, pointing past the page being loaded.
			page = 2;
			requestPage(1);
		}
	}

	/****
	 * 验证关键字
	 *****/
	private boolean validateKeyword() {
		// Trimmed whitespace-only input is rejected with a prompt, and no request is made.
		String keywordString = keywordEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(keywordString)) {
			keyword = keywordString;
			return true;
		} else {
			ToastUtils.show(context, "请输入查询关键字");
			return false;
		}
	}

	@Override
	protected View createDynamicView(LayoutInflater inflater) {

		rootView = inflater.inflate(R.layout.addview_project_searchwithlocation, null);
		// Seeds District with the city name when known, matching the label set in initSearchBar.
		if (AppConfig.cityName != null) {
			district = AppConfig.cityName;
		}
		initSearchBar();
		return rootView;
	}

	@Override
	protected RequestParams buildRequest(int page) {
		String method = AppConstants.METHOD_PROJECT_PUBLIC;
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("EncryptionKey", AppConstants.ENCRYPTED_SECRET);
		params.put("keyword", keyword);
		params.put("SPGuid", spGuid);
		params.put("TypeString", typeString);
		params.put("District", district);
		params.put("Street", street);
		params.put("pageNum", page);
		// Must match the 20 used in onDataLoaded to decide whether more pages exist.
		params.put("pageSize", 20);

		return ActivityUtils.createRequest(method, params, new PublicProjectListParser(),
				getActivity());
	}

	@Override
	protected void initData(Bundle saveInstanceState) {

	}

	@Override
	public void onDestroyView() {
		// Pairs with the registration in registerLocationReceiver, made each time the view is created.
		context.unregisterReceiver(locationReceiver);
		super.onDestroyView();
	}

	@Override
	protected void onDataLoaded(Object result) {

		// Any String result is shown as a toast and the list stays as it was.
		if (result instanceof String) {
			String info = (String) result;
			ToastUtils.show(getActivity(), info);
		} else if (result instanceof ArrayList) {

			if (isRefresh) {
				projects = (ArrayList) result;
				int size = projects.size();
				if (size == 0) {
					adapter.showEmpty();
				}

				if (size > 0) {
					ProjectBean bean = (ProjectBean) projects.get(0);
					totalCount = bean.getTotalCount();

					adapter.showContent();
				}

				boolean hasMore;
				// Example: 12 rows give false, while 20 rows give true even if nothing follows.
				if (size < 20) {
					hasMore = false;
				} else {
					hasMore = true;
				}


				// A new adapter is built around projects on each first page, and later pages are
				// added to that same list object.
				projectAdapter = new ProjectPublicAdapter(getActivity(), projects);
				ActivityUtils.bindFirstPage(hasMore, context, projectAdapter,
						listView, refreshListView);

			} else {
				ArrayList datas = (ArrayList) result;
				projects.addAll(datas);

				// Loading continues while held rows are below the total. With a total of 30, 20
				// rows ask for more and 30 stop.
				ActivityUtils.updateLoadState(projects.size() < totalCount,
						projectAdapter, refreshListView);
			}

		}

	}

	@Override
	protected void onItemSelected(int position) {
		Intent intent = new Intent(getActivity(), ProjectPublicDetailActivity.class);
		// The cast requires the bean to be Serializable at runtime.
		intent.putExtra(AppConstants.PROJECT_PUBLIC_BEAN,
				(java.io.Serializable) projects.get(position));
		intent.putExtra(AppConstants.PROJECT_TITLE_NAME, typeString);
		ViewUtils.overrideTransition(getActivity(), true);
		startActivity(intent);
	}

	//点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addview_project_search_area:// 搜索指定的区域
			showAreaPopup();
			break;
		case R.id.addview_project_search_button:// 搜索确定
			search();
			break;
		}
	}
}
