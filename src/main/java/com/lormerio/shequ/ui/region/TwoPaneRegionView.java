/*
 * Shows a two-level region picker: the left list holds the top-level items and the right list the
 * children of the chosen one. initViews inflates the layout, indexes each item's children by
 * position and wires up two OptionAdapters. Left taps refill secondItems through
 * FirstListClickListener. Right taps fill selection and reach selectListener through
 * SecondListClickListener, and both listeners use the package-private fields directly.
 */
package com.lormerio.shequ.ui.region;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lormerio.yijushequ.R;

import java.util.ArrayList;
import java.util.Collection;

public class TwoPaneRegionView extends LinearLayout {
	static final String TAG = TwoPaneRegionView.class.getSimpleName();

	private ListView firstList;
	private ListView secondList;
	ArrayList items;
	/**
	 * The second adapter holds this list object for its lifetime, so it must be changed in place,
	 * never replaced.
	 */
	ArrayList secondItems = new ArrayList();

	/**
	 * One shared result object that both click listeners fill in.
	 */
	RegionItem selection = new RegionItem();

	/**
	 * Maps each left-list position to that item's children list.
	 */
	SparseArray childrenByIndex = new SparseArray();

	private OptionAdapter firstAdapter;
	OptionAdapter secondAdapter;
	private int firstPosition = 0;
	private int secondPosition = 0;
	OnRegionSelectListener selectListener;	
	
	public TwoPaneRegionView(Context context, ArrayList items) {
		super(context);
		this.items = items;
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.meituan_view_region, this, true);

		firstList = (ListView) findViewById(R.id.listView);
		secondList = (ListView) findViewById(R.id.listView2);

		for (int i = 0; i < items.size(); i++) {
			childrenByIndex.put(i, ((RegionItem) items.get(i)).getChildren());
		}

		firstAdapter = new OptionAdapter(context, items,
				R.drawable.meituan_choose_item_selected,
				R.drawable.meituan_choose_eara_item_selector);
		firstAdapter.setTextSize(14.0F);// 1st left item
		firstAdapter.restoreSelection(firstPosition);		
		
		firstList.setAdapter(firstAdapter);

		firstAdapter.setOnItemSelectListener(new FirstListClickListener(this));

		// With an empty items list the size is 0, so the right pane starts empty. Otherwise the
		// first item's children must be non-null, because addAll throws on null.
		if (firstPosition < childrenByIndex.size()) {
			secondItems.addAll((Collection) childrenByIndex.get(firstPosition));
		}

		secondAdapter = new OptionAdapter(context, secondItems,
				R.drawable.meituan_choose_item_right,
				R.drawable.meituan_choose_plate_item_selector);
		secondAdapter.setTextSize(14.0F);
		secondAdapter.restoreSelection(secondPosition);		
		
		secondList.setAdapter(secondAdapter);

		secondAdapter.setOnItemSelectListener(new SecondListClickListener(this));

		// Scrolls both lists to the saved positions, which are both 0 here.
		syncSelection();
	}
	
	public void syncSelection() { 
		firstList.setSelection(firstPosition);
		secondList.setSelection(secondPosition);
	}

	//// listener
	public void setOnRegionSelectListener(OnRegionSelectListener listener) {
		this.selectListener = listener;
	}

}
