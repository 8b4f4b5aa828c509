/*
 * Binds FacilityItem records to rows with a name, address, area, an optional type and a logo.
 * getView reuses a RelativeLayout convert view and its PeopleFacilityViewHolder tag, or inflates
 * and caches a new row. It then sets every view from the item at that position.
 */
package com.lormerio.shequ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormerio.shequ.model.FacilityItem;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.yijushequ.R;

import java.util.ArrayList;

public class PeopleFacilityAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The caller's list, held by reference; getView casts its elements to FacilityItem.
	 */
	private ArrayList items;
	public PeopleFacilityAdapter (Context context, ArrayList items) {
		this.context = context;
		this.items = items;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		PeopleFacilityViewHolder holder;
		if(convertView != null && convertView instanceof RelativeLayout){
			view = convertView;
			holder = (PeopleFacilityViewHolder)view.getTag();
		} else {
			view = View.inflate(context, R.layout.lh_peoplefacility_adapter, null);
			
			holder = new PeopleFacilityViewHolder();
			holder.name = (TextView)view.findViewById(R.id.lh_peoplefacility_name);
			holder.address = (TextView)view.findViewById(R.id.lh_peoplefacility_address);
			holder.area = (TextView)view.findViewById(R.id.lh_peoplefacility_area);
			holder.type = (TextView)view.findViewById(R.id.lh_peoplefacility_type);
			holder.logo = (ImageView)view.findViewById(R.id.lh_peoplefacility_logo);
			
			view.setTag(holder);
		}
		FacilityItem facility = (FacilityItem)items.get(position);
		holder.name.setText(facility.getName());
		holder.address.setText(facility.getAddress());
		holder.area.setText(facility.getArea());
		// Both an empty and a null type hide the type view with GONE, so it leaves no gap.
		// Recycled rows may arrive hidden, so the other branch sets VISIBLE again before writing
		// the text.
		if("".equals(facility.getType())||facility.getType() == null){
			holder.type.setVisibility(View.GONE);
		} else {
			holder.type.setVisibility(View.VISIBLE);
			holder.type.setText(facility.getType());
		}
		
		// Only an empty logo URL uses the built-in test_peoplef drawable; a null URL still goes to
		// ViewUtils.loadImage.
		if(!"".equals(facility.getLogoUrl())){
			ViewUtils.loadImage(facility.getLogoUrl(), holder.logo);
		} else {
			holder.logo.setImageDrawable(context.getResources().getDrawable(R.drawable.test_peoplef));
		}
		
		return view;
	}

}
