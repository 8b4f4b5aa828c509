/*
 * Binds CollectionItem records to ListView rows showing module name, time and title. getView
 * reuses a RelativeLayout convert view with the FavListViewHolder stored in its tag. Otherwise it
 * inflates a fresh row and caches its three TextViews, then copies the item's fields in.
 */
package com.lormerio.shequ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormerio.shequ.model.CollectionItem;
import com.lormerio.yijushequ.R;

import java.util.ArrayList;

public class FavListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;
	public FavListAdapter (Context context, ArrayList items) {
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
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		FavListViewHolder holder;
		// A convert view that isn't a RelativeLayout is skipped. A new row is inflated instead of
		// casting a tag that may not be a FavListViewHolder.
		if(convertView != null && convertView instanceof RelativeLayout){
			view = convertView;
			holder = (FavListViewHolder)view.getTag();
		} else {
			view = View.inflate(context, R.layout.user_favlist_adapter, null);
			
			holder = new FavListViewHolder();
			holder.modelName = (TextView)view.findViewById(R.id.user_favlist_adapter_modelname);
			holder.time = (TextView)view.findViewById(R.id.user_favlist_adapter_time);
			holder.titleName = (TextView)view.findViewById(R.id.user_favlist_adapter_titlename);
			
			view.setTag(holder);
		}
		CollectionItem favItem = (CollectionItem)items.get(position);
		holder.modelName.setText(favItem.getModelName());
		holder.time.setText(favItem.getTime());
		holder.titleName.setText(favItem.getTitleName());
		
		return view;
	}

}
