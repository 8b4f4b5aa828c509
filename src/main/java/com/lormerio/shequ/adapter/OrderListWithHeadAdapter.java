/*
 * Binds OrderInfo records exactly as OrderListAdapter does, with the same view ids and fields, but
 * inflates the user_orderlist_adapter_withhead layout for each row. getView reuses a
 * RelativeLayout convert view and its OrderListWithHeadViewHolder tag, or inflates a new row and
 * caches four TextViews.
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

public class OrderListWithHeadAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;
	public OrderListWithHeadAdapter (Context context, ArrayList items) {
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
		// The position serves as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		OrderListWithHeadViewHolder holder;
		// Reuse depends on the holder that was set as the tag when the row was inflated. A convert
		// view of any other type is ignored and a new row is inflated.
		if(convertView != null && convertView instanceof RelativeLayout){
			view = convertView;
			holder = (OrderListWithHeadViewHolder)view.getTag();
		} else {
			view = View.inflate(context, R.layout.user_orderlist_adapter_withhead, null);
			
			holder = new OrderListWithHeadViewHolder();
			holder.orderId = (TextView)view.findViewById(R.id.userinfo_my_order_activity_orderid);
			holder.orderTime = (TextView)view.findViewById(R.id.userinfo_my_order_activity_ordertime);
			holder.content = (TextView)view.findViewById(R.id.userinfo_my_order_activity_ordercontent);
			holder.status = (TextView)view.findViewById(R.id.userinfo_my_order_activity_orderstatu);
			
			view.setTag(holder);
		}
		// Each element must be an OrderInfo, or the cast throws ClassCastException.
		OrderInfo order = (OrderInfo)items.get(position);
		holder.orderId.setText(order.getOrderId());
		holder.orderTime.setText(order.getOrderTime());
		holder.content.setText(order.getContent());
		holder.status.setText(order.getStatus());
		
		return view;
	}

}
