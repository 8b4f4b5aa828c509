/*
 * Holds the same seven views as HotBusinessViewHolder: a badge, four text views, a rating bar and
 * a logo.
 */
package com.lormerio.shequ.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.lormerio.shequ.ui.customeratingbar.MyRatingBar;

class RatingViewHolder {
	ImageView label;
	TextView name;
	TextView address;
	TextView area;
	TextView clazz;
	MyRatingBar ratingBar;
	ImageView logo;
}
