/*
 * Binds ProjectBean records to rows with a name, type, address, time and image, using the shared
 * ImageTextHolder. getView reuses a RelativeLayout convert view and its holder tag, or inflates
 * project_public_adapter and caches five views. It then fills them from the project at that
 * position.
 */
package com.lormerio.shequ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormerio.shequ.model.ProjectBean;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.yijushequ.R;

import java.util.ArrayList;

public class ProjectPublicAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;

	public ProjectPublicAdapter(Context context, ArrayList items) {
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
		ImageTextHolder holder;
		if (convertView != null && convertView instanceof RelativeLayout) {
			view = convertView;
			holder = (ImageTextHolder)view.getTag();
		} else {
			view = View.inflate(context, R.layout.project_public_adapter, null);
			holder = new ImageTextHolder();
			holder.nameView = (TextView)view.findViewById(R.id.project_public_adapter_name);
			holder.typeView = (TextView)view.findViewById(R.id.project_public_adapter_type);
			holder.addressView = (TextView)view.findViewById(R.id.project_public_adapter_address);
			// The holder field named areaView is bound to the time view and shows the project's
			// time.
			holder.areaView = (TextView)view.findViewById(R.id.project_public_adapter_time);
			holder.logoView = (ImageView)view.findViewById(R.id.project_public_adapter_image);

			view.setTag(holder);
		}
		ProjectBean project = (ProjectBean) items.get(position);
		holder.nameView.setText(project.getName());
		// The type gets the 项目 suffix, so a type A shows as A项目.
		holder.typeView.setText(project.getType() + "项目");
		// Concatenating with "" always hands setText a String, whatever getAddress returns.
		holder.addressView.setText("" + project.getAddress());
		holder.areaView.setText(project.getTime());
		// An empty image URL shows the default big news drawable instead of loading anything.
		if (!"".equals(project.getImageUrl())) {
			ViewUtils.loadImage(project.getImageUrl(), holder.logoView);
		} else {
			holder.logoView.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.default_big_shequ_news_imageview));
		}
		return view;
	}

}
