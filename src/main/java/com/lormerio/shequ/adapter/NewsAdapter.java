/*
 * Binds Article records to news rows with a title, a one-line summary, the date, the author and a
 * thumbnail. getView reuses a RelativeLayout convert view and its NewsViewHolder tag, or inflates
 * a new row and caches five views. It then fills them from the article at that position.
 */
package com.lormerio.shequ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormerio.shequ.model.Article;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.yijushequ.R;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;

	private static final Class ownerClass = NewsAdapter.class;

	public NewsAdapter(Context context, ArrayList items) {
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
		NewsViewHolder holder;
		if (convertView != null && convertView instanceof RelativeLayout) {
			view = convertView;
			holder = (NewsViewHolder)view.getTag();
		} else {
			view = View.inflate(context, R.layout.news_adapter, null);
			holder = new NewsViewHolder();
			holder.title = (TextView)view.findViewById(R.id.news_activity_textview_title);
			holder.detail = (TextView)view.findViewById(R.id.news_activity_textview_detail);
			holder.photo = (ImageView)view.findViewById(R.id.news_activity_imageview_photo);
			holder.date = (TextView)view.findViewById(R.id.new_activity_textview_data);
			holder.writer = (TextView)view.findViewById(R.id.new_activity_textview_writer);
			view.setTag(holder);
		} 
		Article news = (Article)items.get(position);
		holder.title.setText(news.getTitle());
		// Newlines are stripped so the summary flows as one paragraph, and the leading tabs and
		// spaces indent its first line.
		holder.detail.setText("\t\t   "+news.getContent().replace("\n", ""));
		holder.date.setText(news.getDate());
		// The creator's name is followed by 发布, marking who published the article.
		holder.writer.setText(news.getCreator()+"发布");
		
		// The thumbnail URL is passed on unchecked. Unlike the other image adapters here, there is
		// no empty-URL fallback drawable.
		ViewUtils.loadSmallImage(news.getImageUrl(), holder.photo);
		return view;
	}
}
