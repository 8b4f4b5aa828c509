/*
 * Caches one government-affairs row's three text views for reuse on recycled rows.
 */
package com.lormerio.shequ.adapter;

import android.widget.TextView;

class GovAffairsViewHolder {
    TextView titleView;
    TextView headerTimeView;
    TextView typeView;
}
