/*
 * Shows goods in a staggered grid loaded 20 at a time, filtered by a keyword search and a
 * single-choice type popup. loadData builds a request from keyword, typeName and pageNum into
 * pendingRequest and runs it on a WaterfallLoadTask, which calls onDataLoaded on the main thread.
 * firstPage chooses between replacing the grid and appending to it. The first load, a search and a
 * type pick set it true, and onDataLoaded clears it after binding. The grid's load-more callback
 * reuses loadData with whatever pageNum the last result left.
 */
package com.lormerio.shequ.activity.lifehelp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lormerio.shequ.adapter.OldMangoodsAdapter;
import com.lormerio.shequ.model.OldManGoodsBean;
import com.lormerio.shequ.net.NetworkHelper;
import com.lormerio.shequ.net.RequestParams;
import com.lormerio.shequ.parser.ProductListParser;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.adjustingtextview.SizeAdjustingTextView;
import com.lormerio.shequ.ui.loading.LoadingSwitcher;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.ui.lib.staggeredgrid.my.LoadMoreListener;
import com.lormerio.shequ.ui.lib.staggeredgrid.my.LoadState;
import com.lormerio.shequ.ui.lib.staggeredgrid.my.MyPageStaggeredGridView;
import com.lormerio.shequ.ui.region.SingleSelectPopup;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.KeyboardUtil;
import com.lormerio.yijushequ.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class HotBusinessWaterfallFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, LoadMoreListener
{
	private ArrayList items;
	private OldMangoodsAdapter listAdapter;
	
	private int total;
	/**
	 * Stays true until a first page is bound. WaterfallLoadTask reads it to decide whether to show
	 * and hide the loading view.
	 */
	boolean firstPage = true;
	String keyword = ""; // 查询关键字
	
	String typeName = "";
	/**
	 * Holds the page the next request asks for. It is 1 for a fresh load, becomes 2 after the
	 * first page, and goes up by one after each further page that leaves more to load.
	 */
	int pageNum = 1;
	private String guid = "";
	
	/**
	 * It is package-private so WaterfallTypeCallback can dismiss it after a pick.
	 */
	SingleSelectPopup typePopup = null;
	private ArrayList typeList;
	
	private LinearLayout typeLayout;
	SizeAdjustingTextView typeText; // 查询类型
	
	private MyPageStaggeredGridView gridView;
	LoadingSwitcher loadingView;
	
	private EditText keywordEdit;
	private Button searchButton;
	
	private View rootView;
	
	/**
	 * buildRequest fills it and executeRequest reads it. loadData always calls the two in that
	 * order.
	 */
	private RequestParams pendingRequest;
	
	/**
	 * This uses views found by initViews, so it has to run after initViews.
	 */
	private void bindListeners()
	{
		gridView.setLoadNextListener(this);
		gridView.setOnItemClickListener(this);
		
		typeLayout.setOnClickListener(this);
		searchButton.setOnClickListener(this);
	}
	
	// Initializing views
	private void initViews()
	{
		// 获取控件ID
		gridView = (MyPageStaggeredGridView) rootView.findViewById(R.id.lh_hotbussiness_grid_view);
		RelativeLayout loadingLayout = (RelativeLayout) rootView.findViewById(R.id.lh_hotbussiness_loding);
		ImageView loadingImage = (ImageView) rootView.findViewById(R.id.view_loading_imageview);
		// Switches between the loading layout and the grid. The load task drives it only for first
		// pages.
		loadingView = new LoadingSwitcher(loadingLayout, gridView, loadingImage);
		
		// 查询部分
		typeLayout = (LinearLayout) rootView.findViewById(R.id.addview_omg_search_type);
		typeText = (SizeAdjustingTextView) rootView.findViewById(R.id.addview_omg_search_type_text);
		
		keywordEdit = (EditText) rootView.findViewById(R.id.addview_omg_search_keyword);
		searchButton = (Button) rootView.findViewById(R.id.addview_omg_search_button);
		
		// 初始化类型列表
		typeList = ActivityUtils.getGoodsTypeList();
	}
	
	// Loads data
	final void loadData()
	{
		// Building first makes the request carry the current keyword, type and page.
		buildRequest();
		executeRequest();
	}
	
	private void buildRequest()
	{
		String method = AppConstants.METHOD_OLD_MAN_GOODS;
		HashMap values = new HashMap();
		values.put("EncryptionKey", AppConstants.ENCRYPTED_SECRET);
		values.put("ArticlesGuid", guid);
		values.put("keyword", keyword);
		values.put("TypeInfo", typeName);
		values.put("pageNum", pageNum);
		values.put("pageSize", 20);
		
		pendingRequest = ActivityUtils.createRequest(method, values, new ProductListParser(), getActivity());
	}
	
	private void executeRequest()
	{
		// Without a network the load is skipped silently. firstPage and pageNum stay unchanged, so
		// the next trigger asks for the same page again.
		if (pendingRequest == null || !NetworkHelper.isNetworkAvailable(getActivity()))
		{
			return;
		}
		// The request travels as the whole varargs array, which doInBackground casts back to
		// RequestParams[].
		new WaterfallLoadTask(this).execute(new RequestParams[]{pendingRequest});
	}
	
	// Processes search
	private void onSearch()
	{
		if (validateKeyword())
		{
			// The keyword stays set, so later pages carry it too; a type pick clears it.
			keywordEdit.setText("");
			KeyboardUtil.hideKeyboard(getActivity());
			
			// Resetting pageNum and firstPage makes onDataLoaded replace the grid with the search
			// results.
			pageNum = 1;
			firstPage = true;
			loadData();
		}
	}
	
	private boolean validateKeyword()
	{
		String inputKeyword = keywordEdit.getText().toString().trim();
		
		// Whitespace-only input trims to empty and is rejected with a toast, and keyword keeps its
		// previous value.
		boolean result = !TextUtils.isEmpty(inputKeyword);
		
		if (result)
		{
			keyword = inputKeyword;
		}
		else
		{
			ToastUtils.show(getActivity(), "请输入查询关键字");
		}
		
		return result;
	}
	
	// Shows service type popup
	private void showTypePopup()
	{
		// Uses the same lazy toggle as the list fragment: it creates and shows the popup on the
		// first tap, then closes it if showing or reopens it.
		if (typePopup == null)
		{
			typePopup = new SingleSelectPopup(getActivity(), typeList);
			typePopup.showAsDropDown(typeLayout, 0, 5);
			typePopup.setOnSingleSelectListener(new WaterfallTypeCallback(this));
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
	public void loadMore()
	{
		// Asks for the pageNum that the last onDataLoaded left.
		loadData();
	}
	
	@SuppressWarnings("unchecked")
	protected void onDataLoaded(Object data)
	{
		// A message string only shows a toast and leaves the grid and pageNum untouched.
		if (data instanceof String)
		{
			String msg = (String) data;
			ToastUtils.show(getActivity(), msg);
		}
		else if (firstPage)
		{
			items = (ArrayList) data;
			
			int count = items.size();
			if (count > 0)
			{
				total = ((OldManGoodsBean) items.get(0)).getTotal();
			}
			// For example, a first page of 20 leaves the grid idle for more, while 13 marks the
			// end. total comes from the first bean.
			if (count < 20)
			{
				gridView.setState(LoadState.TheEnd);
			}
			else
			{
				gridView.setState(LoadState.Idle);
			}
			listAdapter = new OldMangoodsAdapter(getActivity(), items);
			
			// adds the adapter to staggeredgridview
			ViewUtils.setStaggeredAdapter(listAdapter, gridView);
			
			// The next request asks for page 2, and clearing firstPage routes later results to the
			// append branch.
			pageNum = 2;
			firstPage = false;
		}
		else
		{
			ArrayList newItems = (ArrayList) data;
			if (newItems != null)
			{
				items.addAll(newItems);
				// For example, with total 50 and pages of 20, 20 and 10, the second page gives 40
				// and moves pageNum to 3. The third gives 50 and marks the end.
				if (items.size() >= total)
				{
					gridView.setState(LoadState.TheEnd);
				}
				else
				{
					gridView.setState(LoadState.Idle);
					pageNum++;
				}
				
				listAdapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		// The first load runs with firstPage true and pageNum 1, after onCreateView has built the
		// grid.
		loadData();
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.addview_omg_search_type:
				showTypePopup();
				break;
			
			case R.id.addview_omg_search_button:
				onSearch();
				break;
			
			default:
				break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// With a retained instance, the fragment's fields survive configuration changes while
		// onCreateView rebuilds the views.
		setRetainInstance(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.lh_hotbusinesswithwaterfall_fragment, container, false);
		initViews();
		
		bindListeners();
		
		return rootView;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		Intent intent = new Intent(getActivity(), LHOldManGoodsDetailActivity.class);
		// The clicked bean travels to the detail screen as a Serializable extra.
		intent.putExtra("LHOldManGoodsBean", (Serializable) items.get(position));
		
		ViewUtils.overrideTransition(getActivity(), true);
		
		startActivity(intent);
	}
}
