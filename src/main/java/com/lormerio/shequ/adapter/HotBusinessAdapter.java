/*
 * Binds BusinessBean records to ListView rows showing name, address, area, a category, a label
 * badge, a star rating and a logo. getView reuses a RelativeLayout convert view with its
 * HotBusinessViewHolder tag, or inflates and caches a new row. It then fills every view from the
 * bean at that position. Because rows are recycled, each text, visibility and image is set on
 * every call, so nothing carries over from the row's previous item.
 */
package com.lormerio.shequ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormerio.shequ.model.BusinessBean;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.customeratingbar.MyRatingBar;
import com.lormerio.shequ.util.AppConfig;
import com.lormerio.yijushequ.R;

import java.util.ArrayList;

public class HotBusinessAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;
	public HotBusinessAdapter (Context context, ArrayList items) {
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
		HotBusinessViewHolder holder;
		if(convertView != null && convertView instanceof RelativeLayout){
			view = convertView;
			holder = (HotBusinessViewHolder)view.getTag();
		} else {
			view = View.inflate(context, R.layout.lh_hotbusiness_adapter, null);
			
			holder = new HotBusinessViewHolder();
			holder.name = (TextView)view.findViewById(R.id.lh_hotbusiness_adapter_name);
			holder.address = (TextView)view.findViewById(R.id.lh_hotbusiness_adapter_address);
			holder.area = (TextView)view.findViewById(R.id.lh_hotbusiness_adapter_area);
			holder.clazz = (TextView)view.findViewById(R.id.lh_hotbusiness_adapter_clazz);
			holder.label = (ImageView)view.findViewById(R.id.lh_hotbusiness_adapter_lable);
			holder.ratingBar = (MyRatingBar)view.findViewById(R.id.lh_hotbusiness_adapter_star_rating);
			holder.logo = (ImageView)view.findViewById(R.id.lh_hotbusiness_adapter_logo);
			
			view.setTag(holder);
		}
		BusinessBean bussiness = (BusinessBean)items.get(position);
		
		holder.name.setText(bussiness.getName());
		holder.address.setText(bussiness.getAddress());
		holder.area.setText(bussiness.getArea());
		// The category text comes from the shared AppConfig.serviceCategory value, so every row
		// shows the same text rather than a field of the bean.
		holder.clazz.setText(AppConfig.serviceCategory);
		// Only the exact string "true" shows the badge. Any other value, including null, hides it
		// with GONE so it takes no space.
		if("true".equals(bussiness.getLabelFlag())){
			holder.label.setVisibility(View.VISIBLE);
		} else {
			holder.label.setVisibility(View.GONE);
		}
		// The rating string goes through ActivityUtils.parseRating before it reaches the bar.
		Float left = ActivityUtils.parseRating(bussiness.getRating());
		holder.ratingBar.setRating(left.floatValue());
		
		// An empty logo URL shows a default drawable. Any other value, null included, is passed to
		// ViewUtils.loadImage.
		if(!"".equals(bussiness.getLogoUrl())){
			ViewUtils.loadImage(bussiness.getLogoUrl(), holder.logo);
		} else {
			holder.logo.setImageDrawable(context.getResources().getDrawable(R.drawable.user_orderlist_adapter_backgroud));
		}
		
		return view;
	}

}
