/*
 * Caches a facility row's four text views and logo image.
 */
package com.lormerio.shequ.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PeopleFacilityViewHolder {
	TextView name;
	TextView address;
	TextView area;
	TextView type;
	ImageView logo;
}
