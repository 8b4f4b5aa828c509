/*
 * Holds a row's logo and four text views, kept as the row's tag.
 */
package com.lormerio.shequ.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextHolder {
	ImageView logoView;
	TextView nameView;
	TextView typeView;
	TextView addressView;
	TextView areaView;
}
