/*
 * Binds OrderInfo records to rows showing id, time, content and status, each copied straight from
 * the order with no formatting. getView reuses a RelativeLayout convert view and its
 * OrderListViewHolder tag, or inflates user_orderlist_adapter and caches four TextViews in a new
 * holder.
 */
package com.lormerio.shequ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormerio.shequ.model.OrderInfo;
import com.lormerio.yijushequ.R;

import java.util.ArrayList;

public class OrderListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The caller's list, kept by reference and read live by getCount and getItem. It must hold
	 * only OrderInfo objects for the cast in getView.
	 */
	private ArrayList items;
	public OrderListAdapter (Context context, ArrayList items) {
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
		// Returns the position as the id, so ids move when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		OrderListViewHolder holder;
		// Convert views that are not RelativeLayouts are never reused.
		if(convertView != null && convertView instanceof RelativeLayout){
			view = convertView;
			holder = (OrderListViewHolder)view.getTag();
		} else {
			view = View.inflate(context, R.layout.user_orderlist_adapter, null);
			
			holder = new OrderListViewHolder();
			holder.orderId = (TextView)view.findViewById(R.id.userinfo_my_order_activity_orderid);
			holder.orderTime = (TextView)view.findViewById(R.id.userinfo_my_order_activity_ordertime);
			holder.content = (TextView)view.findViewById(R.id.userinfo_my_order_activity_ordercontent);
			holder.status = (TextView)view.findViewById(R.id.userinfo_my_order_activity_orderstatu);
			
			view.setTag(holder);
		}
		OrderInfo order = (OrderInfo)items.get(position);
		holder.orderId.setText(order.getOrderId());
		holder.orderTime.setText(order.getOrderTime());
		holder.content.setText(order.getContent());
		holder.status.setText(order.getStatus());
		
		return view;
	}

}
