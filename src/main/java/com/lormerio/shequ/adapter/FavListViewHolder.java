/*
 * Caches a favourites row's three text views so recycled rows skip findViewById.
 */
package com.lormerio.shequ.adapter;

import android.widget.TextView;

class FavListViewHolder {
	TextView modelName;
	TextView titleName;
	TextView time;
}
