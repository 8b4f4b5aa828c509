/*
 * Binds BusinessBean rows to a list using the view-holder pattern. getView inflates the row layout
 * once per new row and caches its child views in a RatingViewHolder stored as the row's tag. On
 * every call it then fills in the name, address, district, shared category, recommended label,
 * star rating and logo. The position serves as both the item id and the list index.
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

/**
 * Business rows without a per-row type. Every element of items must be a BusinessBean.
 */
public class HotBusinessWithoutTypeAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Holds the caller's list by reference, so changes to it appear after notifyDataSetChanged.
	 */
	private ArrayList items;

	public HotBusinessWithoutTypeAdapter(Context context, ArrayList items) {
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
		// Because the position is the id, ids shift whenever rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RatingViewHolder holder = null;
		// A recycled row is reused only if it is a RelativeLayout whose tag holds a
		// RatingViewHolder. Otherwise the layout is inflated again.
		if (convertView != null && convertView instanceof RelativeLayout) {
			// If the row layout's root were not a RelativeLayout, no row would ever be reused and
			// every call would inflate a new one.
			holder = (RatingViewHolder) convertView.getTag();
		} else {
			// The findViewById lookups below run only for newly inflated rows. Recycled rows skip
			// straight to binding.
			convertView = View.inflate(context,
					R.layout.lh_hotbusiness_without_type_adapter, null);
			holder = new RatingViewHolder();
			holder.name = (TextView) convertView
					.findViewById(R.id.lh_hotbusiness_adapter_name);
			holder.address = (TextView) convertView
					.findViewById(R.id.lh_hotbusiness_adapter_address);
			holder.area = (TextView) convertView
					.findViewById(R.id.lh_hotbusiness_adapter_area);
			holder.clazz = (TextView) convertView
					.findViewById(R.id.lh_hotbusiness_adapter_clazz);
			holder.label = (ImageView) convertView
					.findViewById(R.id.lh_hotbusiness_adapter_lable);
			holder.ratingBar = (MyRatingBar) convertView
					.findViewById(R.id.lh_hotbusiness_adapter_star_rating);
			holder.logo = (ImageView) convertView
					.findViewById(R.id.lh_hotbusiness_adapter_logo);
			convertView.setTag(holder);
		}

		// An element that is not a BusinessBean throws ClassCastException here.
		BusinessBean bean = (BusinessBean) items.get(position);
		holder.name.setText(bean.getName());
		holder.address.setText(bean.getAddress());
		// getArea returns the bean's district field.
		holder.area.setText(bean.getArea());
		// The category comes from the global AppConfig.serviceCategory, so every row shows the
		// same value. It is hidden when that value equals "类型".
		if ("类型".equals(AppConfig.serviceCategory)) {
			holder.clazz.setVisibility(View.GONE);
		} else {
			holder.clazz.setText(AppConfig.serviceCategory);
			holder.clazz.setVisibility(View.VISIBLE);
		}
		// Only the exact string "true" shows the label. Both branches set visibility, so a
		// recycled row never keeps the previous row's state.
		if("true".equals(bean.getLabel())){
			holder.label.setVisibility(View.VISIBLE);
		} else {
			holder.label.setVisibility(View.GONE);
		}
		// getRating returns the stat text as received, where "0" means no score. parseRating turns
		// that text into the value the rating bar takes.
		Float rate = ActivityUtils.parseRating(bean.getRating());
		holder.ratingBar.setRating(rate);
		// A null URL still reaches loadImage, because "".equals(null) is false. Setting the
		// placeholder for an empty URL stops a recycled row from keeping the previous logo.
		if (!"".equals(bean.getLogoUrl())) {
			ViewUtils.loadImage(bean.getLogoUrl(), holder.logo);
		} else {
			holder.logo.setImageDrawable(context.getResources().getDrawable(
					R.drawable.user_orderlist_adapter_backgroud));
		}
		// The returned view carries the holder in its tag, which is read the next time this row is
		// recycled.
		return convertView;
	}
}
