/*
 * Caches the four text views of a headed order row.
 */
package com.lormerio.shequ.adapter;

import android.widget.TextView;

class OrderListWithHeadViewHolder {
	TextView orderId;
	TextView orderTime;
	TextView content;
	TextView status;
}
