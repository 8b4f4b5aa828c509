/*
 * Caches the five text views of one correction row, kept as the row's tag.
 */
package com.lormerio.shequ.adapter;

import android.widget.TextView;

class ErrorListViewHolder {
	TextView modelName;
	TextView titleName;
	TextView pointText;
	TextView time;
	TextView contactText;
}
