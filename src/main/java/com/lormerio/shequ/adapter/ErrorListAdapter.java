/*
 * Binds a list of ErrorCorrection records to the rows of a ListView. getView either reuses a
 * recycled row with the ErrorListViewHolder from its tag, or inflates a new row and caches its
 * five TextViews in a holder. It then fills the holder from the record at that position.
 */
package com.lormerio.shequ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormerio.shequ.model.ErrorCorrection;
import com.lormerio.yijushequ.R;

import java.util.ArrayList;

public class ErrorListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The caller's list, kept by reference; getView casts each element to ErrorCorrection.
	 */
	private ArrayList items;
	public ErrorListAdapter (Context context, ArrayList items) {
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
		ErrorListViewHolder holder;
		// Only a RelativeLayout convert view is reused, and its tag is read as the holder. Any
		// other view is ignored and a new row is inflated.
		if(convertView != null && convertView instanceof RelativeLayout){
			view = convertView;
			holder = (ErrorListViewHolder)view.getTag();
		} else {
			view = View.inflate(context, R.layout.user_errorlist_adapter, null);
			
			holder = new ErrorListViewHolder();
			holder.modelName = (TextView)view.findViewById(R.id.user_errorlist_adapter_modelname);
			holder.titleName = (TextView)view.findViewById(R.id.user_errorlist_adapter_titlename);
			holder.pointText = (TextView)view.findViewById(R.id.user_errorlist_adapter_pointtext);
			holder.time = (TextView)view.findViewById(R.id.user_errorlist_adapter_time);
			holder.contactText = (TextView)view.findViewById(R.id.user_errorlist_adapter_contacttext);
			
			view.setTag(holder);
		}
		ErrorCorrection err = (ErrorCorrection)items.get(position);
		holder.modelName.setText("纠错模块："+err.getModelName());
		holder.titleName.setText("纠错标题："+err.getTitleName());
		// The content starts on a new line, indented by spaces so it sits under its label.
		holder.pointText.setText("纠错内容："+"\n         "+err.getContent());
		holder.time.setText(err.getTime());
		holder.contactText.setText("联系方式："+err.getContactText());
		
		return view;
	}

}
