/*
 * Lists server search results for one category, chosen by the intent extra policy_help_project,
 * with a keyword box and hot-keyword tags in a list header. The base onCreate calls initContent,
 * which maps the key to a type, builds the header and adds it to the list. A search tap or a tag
 * tap sets keyword, resets firstPage and pageNum, and loads page 1; the base pull gestures load
 * later pages. buildRequest puts keyword, type and page into every request, and onDataLoaded
 * either starts a new items list or appends to it.
 */
package com.lormerio.shequ.activity.qa;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormerio.shequ.adapter.GovAffairsAdapter;
import com.lormerio.shequ.model.GovAffairBean;
import com.lormerio.shequ.net.RequestParams;
import com.lormerio.shequ.parser.ServiceItemListParser;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.ui.tagview.TagItem;
import com.lormerio.shequ.ui.tagview.TagListView;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.KeyboardUtil;
import com.lormerio.yijushequ.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QAZhengWuSearchActivity extends BaseListActivity implements View.OnClickListener {

	private View headerView;
	EditText keywordEdit;
	private String projectKey;
	/**
	 * Set by checkKeyword or by ZhengWuTagListener and sent with every page, so pull-to-refresh
	 * repeats the last search; it starts empty.
	 */
	String keyword = "";
	private int typeId = 1;
	private String typeName = "";
	private String navGuid = "";
	/**
	 * Rows shown so far: each first page replaces it and later pages append to it; onItemSelected
	 * indexes into it.
	 */
	private ArrayList items;
	/**
	 * Taken from the first row of a non-empty first page; later pages stop offering more once
	 * items reach this count.
	 */
	private int totalCount;
	private GovAffairsAdapter listAdapter;
	private TagListView tagListView;
	private final List tagList = new ArrayList();
	/**
	 * Used only when the project key matches none of the branches in applyPolicyType.
	 */
	private String[] tagNames = { "遗失", "缴纳", "转外地证", "养老险", "保险" };

	/**
	 * Maps the project key to the TypeId (1 to 9) and TypeString sent to the server, and to the
	 * hot-tag list. It must run before initHeader, because buildTags reads tagNames. An
	 * unknown key keeps typeId 1 with an empty type name. A null key throws here.
	 */
	private void applyPolicyType() {

		if (projectKey.equals("qa_zhengwu_weijiwei")) {
			typeId = 1;
			typeName = "卫计委";
			titleView.setText("卫计委");
			tagNames = AppConstants.FAMILY_PLANNING_ITEMS;
		} else if (projectKey.equals("qa_zhengwu_rensheju")) {
			typeId = 2;
			typeName = "人社局";
			titleView.setText("人社局");
			tagNames = AppConstants.EMPLOYMENT_INSURANCE_ITEMS;
		} else if (projectKey.equals("qa_zhengwu_gonganju")) {
			typeId = 3;
			typeName = "公安局";
			titleView.setText("公安局");
			tagNames = AppConstants.CARD_APPLICATION_ITEMS;
		} else if (projectKey.equals("qa_zhengwu_minzhengju")) {
			typeId = 4;
			typeName = "民政局";
			titleView.setText("民政局");
			tagNames = AppConstants.SUBSIDY_ITEMS;
		} else if (projectKey.equals("qa_zhengwu_fangguanju")) {
			typeId = 5;
			typeName = "房管局";
			titleView.setText("房管局");
			tagNames = AppConstants.HOUSING_APPLICATION_ITEMS;
		} else if (projectKey.equals("qa_zhengwu_liangshiju")) {
			typeId = 6;
			typeName = "粮食局";
			titleView.setText("粮食局");
			tagNames = AppConstants.FOOD_PRICE_SUBSIDY_ITEMS;
		} else if (projectKey.equals("qa_zhengwu_zonggonghui")) {
			typeId = 7;
			typeName = "总工会";
			titleView.setText("总工会");
			tagNames = AppConstants.MEDICAL_MUTUAL_AID_ITEMS;
		} else if (projectKey.equals("qa_zhengwu_chanlian")) {
			typeId = 8;
			typeName = "残联";
			titleView.setText("残联");
			tagNames = AppConstants.DISABILITY_ITEMS;
		} else if (projectKey.equals("qa_zhengwu_qita")) {
			typeId = 9;
			typeName = "其他";
			titleView.setText("其他");
			tagNames = AppConstants.CIVIC_SERVICE_ITEMS;
		}

	}

	private void initHeader() {

		tagListView = (TagListView) headerView.findViewById(R.id.tagview);

		buildTags();

		tagListView.setTags(tagList);
		tagListView.setOnTagClickListener(new ZhengWuTagListener(this));

		keywordEdit = (EditText) headerView.findViewById(R.id.addview_qa_mingzheng_search_keyword);
		LinearLayout searchLayout = (LinearLayout) headerView.findViewById(R.id.addview_qa_mingzheng_search_ll);
		searchLayout.setOnClickListener(this);

		backLayout.setOnClickListener(this);
	}

	private void buildTags() {

		// Tag ids are positions in tagNames, every tag starts checked, and the tags are appended
		// to tagList, which initHeader passes to setTags.
		for (int i = 0; i < tagNames.length; i++) {
			TagItem tag = new TagItem();
			tag.setId(i);
			tag.setChecked(true);
			tag.setText(tagNames[i]);
			tagList.add(tag);
		}
	}

	private void search() {
		if (this.checkKeyword()) {
			keywordEdit.setText("");
			KeyboardUtil.hideKeyboard(context);

			// Page 1 is loaded below, so pageNum 2 is what the next pull-up requests; showLoading
			// makes LoadTask show the loading view, which the pull gestures turn off.
			showLoading = true;
			firstPage = true;
			pageNum = 2;

			// The keyword stays set, so later refresh and load-more requests are built with it.
			loadPage(1);
		}
	}

	private boolean checkKeyword() {
		// Trimmed first, so " abc " becomes "abc" and whitespace-only input counts as empty; on
		// empty input a toast is shown and the previous keyword is kept.
		String tempKeyword = keywordEdit.getText().toString().trim();
		boolean valid = true;
		if (!TextUtils.isEmpty(tempKeyword)) {
			valid = true;
			this.keyword = tempKeyword;
		} else {
			valid = false;
			ToastUtils.show(context, "请输入查询关键字");
		}

		return valid;
	}

	/* 异步数据加载完毕后的回调 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onDataLoaded(Object data) {
		// Results that are neither a String nor an ArrayList are ignored, and on a String the list
		// is left as it was.
		if (data instanceof String) {
			// 加载数据失败
			String hint = (String) data;
			ToastUtils.show(context, hint);
		} else if (data instanceof ArrayList) {
			if (firstPage) {

				items = (ArrayList) data;

				int size = items.size();
				if (size == 0) {
					adapter.showEmpty();
				}
				if (size > 0) {
					totalCount = ((GovAffairBean) items.get(0)).getTotalCount();

					adapter.showContent();
				}

				boolean hasNextFlag = true;
				// A full page of 20, the pageSize sent in buildRequest, means more may follow: 20
				// rows give true, 7 give false.
				if (size >= 20) {
					hasNextFlag = true;
				} else {
					hasNextFlag = false;
				}

				listAdapter = new GovAffairsAdapter(context, items);
				ActivityUtils.bindFirstPage(hasNextFlag, context, listAdapter, listView, refreshListView);

			} else {

				// Later pages are appended and checked against totalCount: with totalCount 45, 40
				// rows after page 2 leave more to load, and 45 after page 3 end it.
				ArrayList nextPage = (ArrayList) data;

				items.addAll(nextPage);

				boolean hasNextFlag = true;

				if (items.size() < totalCount) {
					hasNextFlag = true;
				} else {
					hasNextFlag = false;
				}

				ActivityUtils.updateLoadState(hasNextFlag, listAdapter, refreshListView);
			}
		}
	}

	/* 创建返回给服务器的访问请求 */
	@Override
	protected RequestParams buildRequest(int pageNum) {
		String method = AppConstants.METHOD_QA_ZHENGWU;
		HashMap properties = new HashMap();
		// Every page repeats the same type, keyword and page size and only pageNum changes; a tag
		// search followed by two pull-ups sends pageNum 1, 2 and then 3.
		properties.put("EncryptionKey", AppConstants.ENCRYPTED_SECRET);
		properties.put("ChiefNavigationGuid", navGuid);
		properties.put("keyword", keyword);
		properties.put("TypeId", typeId);
		properties.put("TypeString", typeName);
		properties.put("District", "");
		properties.put("Street", "");
		properties.put("pageNum", pageNum);
		properties.put("pageSize", 20);
		RequestParams request = ActivityUtils.createRequest(method, properties, new ServiceItemListParser(), context);
		return request;
	}

	@Override
	public void initContent() {

		ViewUtils.setAdjustResize(this);
		projectKey = getIntent().getStringExtra("policy_help_project");

		// applyPolicyType runs before the header is built, because the title and tags depend on it.
		// The base class has already set titleView before calling initContent.
		applyPolicyType();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headerView = inflater.inflate(R.layout.addview_qa_mingzheng_search, null);

		// The header is added before any adapter is bound to the list, which older ListView
		// versions require, and it shifts every row position by one.
		listView.addHeaderView(headerView);

		TextView hotTagTextView = (TextView) headerView.findViewById(R.id.addview_qa_mingzheng_hottag_textview);
		hotTagTextView.setText("热门关键词");

		initHeader();
	}

	@Override
	protected void onItemSelected(int position) {
		System.out.println("position" + position);
		Intent intent = new Intent(context, QAZhengWuDetailActivity.class);
		// position counts the header view, so the first data row arrives as 1 and maps to
		// items.get(0).
		intent.putExtra("QAZhengWuBean", (Serializable) items.get(position - 1));
		ViewUtils.overrideTransition(this, false);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// backLayout gets this listener in initHeader, so both the search button and the back
		// button arrive here.
		switch (v.getId()) {
			case R.id.addview_qa_mingzheng_search_ll:

				search();
				break;
			case R.id.back_linearlayout_alluse:
				ViewUtils.finishWithAnimation(this);
				break;
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		// Returning null leaves the base dynamic_view empty, so the whole screen is the list and
		// its header.
		return null;
	}

	@Override
	protected void initViews() {

	}

}
