/*
 * Binds a list of GovAffairBean items to rows that show a title, a header-and-time line and a
 * type. The adapter keeps the caller's list by reference, so the caller changes the list and then
 * notifies the adapter. getView reuses a row only when convertView is a RelativeLayout, taking the
 * cached holder from its tag; otherwise it inflates a new row and tags it with a new holder.
 */
package com.lormerio.shequ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormerio.shequ.model.GovAffairBean;
import com.lormerio.yijushequ.R;

import java.util.ArrayList;

public class GovAffairsAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;

	public GovAffairsAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int positon) {
		return items.get(positon);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GovAffairsViewHolder holder = null;
		if (convertView != null && convertView instanceof RelativeLayout) {
			holder = (GovAffairsViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.qa_zhengwu_adapter,
					null);
			holder = new GovAffairsViewHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.qa_zhengwu_adapter_title);
			holder.headerTimeView = (TextView) convertView
					.findViewById(R.id.qa_zhengwu_adapter_headerandtime);
			holder.typeView = (TextView) convertView
					.findViewById(R.id.qa_mingzheng_adapter_type);
			convertView.setTag(holder);
		}

		// Every element must be a GovAffairBean, or this cast fails. The title gets eight leading
		// spaces and the header-and-time text is wrapped in brackets.
		GovAffairBean govAffair = (GovAffairBean) items.get(position);
		holder.titleView.setText("        " + govAffair.getTitle());// 标题
		holder.headerTimeView.setText("【" + govAffair.getHeaderAndTime() + "】");// 发布人+发布时间
		holder.typeView.setText(govAffair.getType());// 类型
		return convertView;
	}
}
