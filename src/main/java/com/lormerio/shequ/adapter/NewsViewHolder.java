/*
 * Caches a news row's title, summary, photo, date and author views.
 */
package com.lormerio.shequ.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NewsViewHolder  {
	TextView title;
	TextView detail;
	ImageView photo;
	TextView date;
	TextView writer;
}
