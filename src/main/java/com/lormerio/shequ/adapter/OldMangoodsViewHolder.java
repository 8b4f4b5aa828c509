/*
 * Caches a goods row's six text views and its image, kept as the row's tag.
 */
package com.lormerio.shequ.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OldMangoodsViewHolder {
	TextView name;
	TextView type;
	TextView brand;
	TextView model;
	TextView origin;
	TextView marketPrice;
	ImageView image;
}
