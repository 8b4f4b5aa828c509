/*
 * Lists plain strings, one per row, reusing row views through a ViewHolder kept in each row's tag.
 */
package com.lormerio.shequ.ui.region;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormerio.yijushequ.R;

import java.util.List;

public class SimpleTextAdapter extends BaseAdapter {

	private Context context;
	private List items;

	public SimpleTextAdapter(Context context, List items) {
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
		ViewHolder holder;
		// Only a RelativeLayout convertView is reused, which assumes the inflated row's root is a
		// RelativeLayout. Any other recycled view is replaced by a fresh inflation.
		if (null == convertView || !(convertView instanceof RelativeLayout)) {
			convertView = View.inflate(context, R.layout.meituan_choose_item, null);
			holder = new ViewHolder();
			holder.label = (TextView)convertView.findViewById(R.id.meituan_for_single_textview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Items must be CharSequence, such as String, or this cast throws ClassCastException.
		holder.label.setText((CharSequence)items.get(position));
		return convertView;
	}
	

	
}
