/*
 * Adapter for one pane of the region picker, where each row is a TextView showing a RegionItem's
 * name. A row is highlighted with selectedDrawable when its name equals selectedName. All rows
 * share one OptionItemClickListener, which reads the position from the view tag, updates the
 * selection and calls onItemSelectListener.
 */
package com.lormerio.shequ.ui.region;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lormerio.yijushequ.R;

import java.util.List;

public class OptionAdapter extends BaseAdapter {
	
	private float textSize;
	private Context context;
	private List items;
	private Drawable selectedDrawable;	
	private int normalDrawableRes;
	/**
	 * Highlighting compares names, not positions, so two items with the same name are both
	 * highlighted.
	 */
	private String selectedName = "";	
	private View.OnClickListener itemClickListener;
	/**
	 * -1 means nothing is selected yet. restoreSelection stores any position, but it changes
	 * selectedName only when the position is inside the list.
	 */
	int selectedPosition = -1;
	OnItemSelectListener onItemSelectListener;
	
	
	public OptionAdapter(Context context, List items, int selectedDrawableRes, int normalDrawableRes) {
		this.context = context;
		this.items = items;		
		this.selectedDrawable = this.context.getResources().getDrawable(selectedDrawableRes);
		this.normalDrawableRes = normalDrawableRes;
		createClickListener();
	}
	
	private void createClickListener() {
		itemClickListener=new OptionItemClickListener(this);
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}
		
	public void setSelectedPosition(int position) {
		// Positions at or past the end are ignored, and the previous selection stays.
		if (items != null && position < items.size()) {
			this.selectedPosition = position;
			selectedName = ((RegionItem) items.get(position)).getName();
			notifyDataSetChanged();
		}
	}
	
	public void setOnItemSelectListener (OnItemSelectListener listener){
		this.onItemSelectListener=listener;
	}
	
	/**
	 * Unlike setSelectedPosition, it does not call notifyDataSetChanged, so it suits setting up
	 * before the adapter is attached to a list.
	 */
	public void restoreSelection(int position){
		selectedPosition=position;		
		if (items != null && position < items.size()) {
			selectedName = ((RegionItem) items.get(position)).getName();			
		}	
	}
	

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view;
		if (convertView == null) {
			view = (TextView) LayoutInflater.from(context).inflate(
					R.layout.meituan_choose_item, parent, false);
		} else {
			view = (TextView) convertView;
		}
		
		// The tag carries the row's position for the shared click listener, which reads it back as
		// an Integer.
		view.setTag(position);
		
		String name="";
        if (items != null && position < items.size()) {
        	name = ((RegionItem)items.get(position)).getName();       	   
        }
        // Any name containing 不限 is shown as just 不限, but highlighting still compares the full
        // name.
        if(name.contains("不限")){
        	view.setText("不限");
        }else
        	view.setText(name);
		// The size is in sp, and textSize stays 0 until setTextSize is called.
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);	
		
         //set background drawable
		if (selectedName!=null && selectedName.equals(name)) {			
			// One selectedDrawable instance is shared by highlighted rows, while the normal
			// background is looked up from its resource id on each bind.
			view.setBackgroundDrawable(selectedDrawable);
		} else {
			view.setBackgroundDrawable(context.getResources().getDrawable(normalDrawableRes));

		}
		view.setPadding(20, 0, 0, 0);
		view.setOnClickListener(itemClickListener);
		return view;
	}

}
