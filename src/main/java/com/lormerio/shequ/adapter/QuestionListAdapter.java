/*
 * Binds a list of Consultation items to rows that show the question, the writer and a
 * date-and-time line. The caller's list is held by reference, so changes made to it show after the
 * adapter is notified. getView reuses a row only when convertView is a RelativeLayout, taking the
 * cached holder from its tag; otherwise it inflates a new row and tags it with a new holder.
 */
package com.lormerio.shequ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormerio.shequ.model.Consultation;
import com.lormerio.yijushequ.R;

import java.util.ArrayList;

public class QuestionListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;

	public QuestionListAdapter(Context context, ArrayList items) {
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
		QuestionViewHolder holder = null;
		if (convertView != null && convertView instanceof RelativeLayout) {
			holder = (QuestionViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.qa_mingzheng_adapter,
					null);
			holder = new QuestionViewHolder();
			holder.questionView = (TextView) convertView
					.findViewById(R.id.qa_mingzheng_adapter_question);
			holder.writerView = (TextView) convertView
					.findViewById(R.id.qa_mingzheng_adapter_writer);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.qa_mingzheng_adapter_time);
			convertView.setTag(holder);
		}

		// Every element must be a Consultation, or this cast fails. The question is indented by
		// eight spaces, and the date and time are joined by two spaces.
		Consultation question = (Consultation) items.get(position);
		holder.questionView.setText("        " + question.getQuestion());
		holder.writerView.setText(question.getWriter());
		holder.timeView.setText(question.getDate() + "  " + question.getTime());
		return convertView;
	}
}
