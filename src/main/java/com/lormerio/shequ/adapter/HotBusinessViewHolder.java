/*
 * Caches a business row's badge, text views, rating bar and logo, stored as the row's tag.
 */
package com.lormerio.shequ.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.lormerio.shequ.ui.customeratingbar.MyRatingBar;

class HotBusinessViewHolder{
	ImageView label;
	TextView name;
	TextView address;
	TextView area;
	TextView clazz;
	MyRatingBar ratingBar;
	ImageView logo;
}
