package com.lormerio.shequ.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder with a logo image and four text views.
 */
class ImageTextHolder {

	ImageView logoView;
	TextView nameView, addressView, areaView, typeView;
}
