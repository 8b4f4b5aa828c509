/*
 * Searches the civil-affairs questions of one category by keyword and lists the results in pages
 * of 20. initContent reads the policy_help_project extra, and applyPolicyType turns it into
 * typeId, typeName, the page title and the hot-tag names before the header with the keyword box
 * and tag list is added. A search tap validates the keyword, resets paging and loads page 1;
 * buildRequest sends the keyword, typeId and typeName with every page. onDataLoaded replaces items
 * for the first page and appends later ones, and tapping a row opens QAMingZhengDetailActivity
 * with that Consultation.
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

import com.lormerio.shequ.adapter.QuestionListAdapter;
import com.lormerio.shequ.model.Consultation;
import com.lormerio.shequ.net.RequestParams;
import com.lormerio.shequ.parser.ConsultationListParser;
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

/**
 * 民政问答的搜索页面
 */
public class QAMingZhengSearchActivity extends BaseListActivity implements View.OnClickListener {

	/**
	 * applyPolicyType calls equals on this value, so initContent expects the extra to be present.
	 */
	private String policyHelpProject; // 上個頁面傳遞過來的值
	/**
	 * The total hit count read from the first result page; later pages compare the loaded count
	 * with it.
	 */
	private int totalCount;
	/**
	 * The Consultation rows loaded so far; onItemSelected reads from it by list position.
	 */
	private ArrayList items;
	private QuestionListAdapter listAdapter;
	
	
	private TagListView tagListView;
	private final List tags = new ArrayList();
	/**
	 * These defaults stay in place only when the category key matches none of the eleven branches
	 * in applyPolicyType.
	 */
	private String[] tagNames = { "遗失", "缴纳", "转外地证", "养老险", "保险" };
	
	/**
	 * Empty until the first accepted search; readKeyword overwrites it only with non-empty input.
	 */
	String keyword = "";
	 
	private int typeId = 1; // TypeId 民政问题的类型 1：社区养老 2：机构养老 3：救助帮困 4：困境儿童 5：婚姻登记 6：收养登记 7：优待抚恤 8：殡葬服务 9：退伍安置 10：收入核对 11：社会团体 
	private String typeName = ""; // TypeString 与typeId相对应的名称
	private String readingGuid = ""; // ReadingGuid，传空值
	
	EditText keywordEdit;
	
	/**根据上个页面的传递过来的东西，设置其typeID这些数值*/
	private void applyPolicyType() {
		// An unmatched key leaves typeId at 1, typeName empty, the default tag names in place and
		// the title text untouched.
		if (policyHelpProject.equals("qa_mingzheng_shequyanglao")) {
			typeId = 1;
			typeName = "社区养老"; 
			titleView.setText("社区养老");
			tagNames = AppConstants.HOME_ELDERLY_ITEMS; // 设置热门标签
		}else if (policyHelpProject.equals("qa_mingzheng_jigouyanglao")) {
			typeId = 2;
			typeName = "机构养老"; 
			titleView.setText("机构养老");
			tagNames = AppConstants.ELDERLY_INSTITUTION_ITEMS; // 设置热门标签
		}else if (policyHelpProject.equals("qa_mingzheng_jiuzhubangkun")) {
			typeId = 3;
			typeName = "救助帮困"; 
			titleView.setText("救助帮困");
			tagNames = AppConstants.ASSISTANCE_ITEMS; // 设置热门标签
		}else if (policyHelpProject.equals("qa_mingzheng_kunjingertong")) {
			typeId = 4;
			typeName = "困境儿童"; 
			titleView.setText("困境儿童");
			tagNames = AppConstants.ORPHAN_ITEMS; // 设置热门标签
		}else if (policyHelpProject.equals("qa_mingzheng_hunyinguanli")) {
			typeId = 5;
			typeName = "婚姻登记"; 
			titleView.setText("婚姻登记");
			tagNames = AppConstants.MARRIAGE_REGISTRATION_ITEMS; // 设置热门标签
		}else if (policyHelpProject.equals("qa_mingzheng_shouyangdengji")) {
			typeId = 6;
			typeName = "收养登记"; 
			titleView.setText("收养登记");
			tagNames = AppConstants.ADOPTION_TYPE_ITEMS; // 设置热门标签
		}else if (policyHelpProject.equals("qa_mingzheng_fuxuyoudai")) {
			typeId = 7;
			typeName = "优待抚恤"; 
			titleView.setText("优待抚恤");
			tagNames = AppConstants.PREFERENTIAL_POLICY_ITEMS; // 设置热门标签
		}else if (policyHelpProject.equals("qa_mingzheng_bingzhangguanli")) {
			typeId = 8;
			typeName = "殡葬服务"; 
			titleView.setText("殡葬服务");
			tagNames = AppConstants.FUNERAL_SERVICE_ITEMS; // 设置热门标签
		}else if (policyHelpProject.equals("qa_mingzheng_tuiwuanzhi")) {
			typeId = 9;
			typeName = "退伍安置"; 
			titleView.setText("退伍安置");
			tagNames = AppConstants.DEMOBILIZED_SOLDIER_ITEMS; // 设置热门标签
		}else if (policyHelpProject.equals("qa_mingzheng_shouruhedui")) {
			typeId = 10;
			typeName = "收入核对"; 
			titleView.setText("收入核对");
			tagNames = AppConstants.HOUSING_VERIFICATION_ITEMS; // 设置热门标签
		}else if (policyHelpProject.equals("qa_mingzheng_shehuituanti")) {
			typeId = 11;
			typeName = "社会团体"; 
			titleView.setText("社会团体");
			tagNames = AppConstants.ORGANIZATION_TYPE_ITEMS; // 设置热门标签
		}
	}
	
	private void buildTags() {
		// Each tag's id is its array index (the third name gets id 2), and every tag starts
		// checked.
		for (int i = 0; i < tagNames.length; i++) {
			TagItem tagItem = new TagItem();
			tagItem.setId(i);
			tagItem.setChecked(true);
			tagItem.setText(tagNames[i]);
			tags.add(tagItem);
		}
	}
	
	/** 根据输入的关键字进行搜索 */
	private void search() {
		if (readKeyword()) {
			// 清空Edittext数值，并调用方法隐藏键盘
			keywordEdit.setText("");
			KeyboardUtil.hideKeyboard(context);
			// 调用搜索接口
			showLoading = true;
			// firstPage makes onDataLoaded replace the list rather than append to it; pageNum is
			// set one past the page requested below.
			firstPage = true;
			pageNum = 2;
			// buildRequest reads keyword, which stays set, so refreshes and later pages carry it
			// too.
			loadPage(1);
		}
	}
	
	/** 检查输入的关键字，不为空时保存到keyword */
	private boolean readKeyword() {
		boolean nonempty;
		// Trimming makes whitespace-only input count as empty, which shows a toast and keeps the
		// previous keyword.
		String input = keywordEdit.getText().toString().trim(); 
		
		if(!TextUtils.isEmpty(input)){ 
			keyword = input;
			nonempty = true;
		}else{
			ToastUtils.show(context, "请输入查询关键字");
			nonempty = false;
		}
		return nonempty;
	}
	
	private void showTags() {
		// 设置热门标签
		buildTags();
		// 顯示標籤
		tagListView.setTags(tags);
		// 設置點擊標簽回傳的值的處理是在另外一個class中
		tagListView.setOnTagClickListener(new MingZhengTagListener(this));
	}
	
	@Override
	protected View createContentView(LayoutInflater inflater) {
		return null;
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void onDataLoaded(Object data) {
		// A String result is a message for the user and leaves the list untouched.
		if (data instanceof String) {
			String hintStr = (String) data;
			ToastUtils.show(context, hintStr);
		} else if (data instanceof ArrayList) {
			// The first page replaces the list and reads the total hit count from the first item's
			// totalCount into totalCount. An empty page leaves totalCount unchanged.
			if (firstPage) {
				items = (ArrayList) data;
				int length = items.size();
				if (length == 0) {
					adapter.showEmpty();
				}
				if (length > 0) {
					// The first item's getTotalCount supplies the overall hit count used for later
					// paging.
					totalCount = ((Consultation) items.get(0)).getTotalCount();
					adapter.showContent();
				}
				// A full page of 20 rows (the pageSize in buildRequest) means more may follow; 13
				// rows means this was the last page.
				boolean more = length >= 20;
				listAdapter = new QuestionListAdapter(context, items);
				ActivityUtils.bindFirstPage(more, context, listAdapter, listView, refreshListView);
			} else {
				ArrayList response = (ArrayList) data;
				items.addAll(response);
				// With totalCount 45, loading stays on after the second page (40 < 45) and stops
				// after the third (45).
				boolean more = items.size() < totalCount;
				ActivityUtils.updateLoadState(more, listAdapter, refreshListView);
			}
		}
	}

	@Override
	protected RequestParams buildRequest(int page) {
		String method = AppConstants.METHOD_QA_MING_ZHENG;
		HashMap params = new HashMap();
		// District and Street are sent empty and pageSize is fixed at 20, which the 20-row check
		// in onDataLoaded relies on.
		params.put("EncryptionKey", AppConstants.ENCRYPTED_SECRET);
		params.put("ReadingGuid", readingGuid); 
		params.put("keyword", keyword);
		params.put("TypeId", typeId);
		params.put("TypeString", typeName); 
		params.put("District", "");
		params.put("Street", "");
		params.put("pageNum", page);
		params.put("pageSize", 20);
		RequestParams requestParams = ActivityUtils.createRequest(method, params, new ConsultationListParser(),context);
		return requestParams;
	}

	@Override
	public void initContent() {
		ViewUtils.setAdjustResize(this);
		// 获取传递过来的值
		policyHelpProject = getIntent().getStringExtra("policy_help_project");
		// Must run before showTags, because it picks tagNames.
		applyPolicyType();
		
		// 注册搜索headerview
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// As a list header, this view takes list position 0, which onItemSelected offsets for.
		View headerView = layoutInflater.inflate(R.layout.addview_qa_mingzheng_search, null);
		listView.addHeaderView(headerView);
		
		keywordEdit = (EditText) headerView.findViewById(R.id.addview_qa_mingzheng_search_keyword);
		LinearLayout searchLayout = (LinearLayout) headerView.findViewById(R.id.addview_qa_mingzheng_search_ll);
		searchLayout.setOnClickListener(this);
		// backLayout comes from the base class; both click targets route to onClick here.
		backLayout.setOnClickListener(this);
		
		// 注册业务标签
		tagListView = (TagListView) headerView.findViewById(R.id.tagview);
		// 设置分类标签
		TextView hotTagView = (TextView) headerView.findViewById(R.id.addview_qa_mingzheng_hottag_textview);
		hotTagView.setText("热门标签");
		// 设置热门标签
		showTags();
	}
	
	@Override
	protected void onItemSelected(int position) {
		Intent intent = new Intent(context, QAMingZhengDetailActivity.class);
		// Position 0 is the search header, so row position 1 maps to items index 0.
		Serializable bean = (Serializable) items.get(position - 1);
		intent.putExtra("QAMingZhengBean", bean);
		ViewUtils.overrideTransition(this, false);
		startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		// Only the search row and the back bar are handled; other ids do nothing.
		switch (view.getId()) {
		case R.id.addview_qa_mingzheng_search_ll:
			search();
			break;
		case R.id.back_linearlayout_alluse:
			ViewUtils.finishWithAnimation(this);
			break;
		}
	}
}
