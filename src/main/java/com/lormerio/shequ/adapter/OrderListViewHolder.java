/*
 * Caches an order row's id, time, content and status text views.
 */
package com.lormerio.shequ.adapter;

import android.widget.TextView;

class OrderListViewHolder {
	TextView orderId;
	TextView orderTime;
	TextView content;
	TextView status;
}
