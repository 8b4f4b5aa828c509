/*
 * Caches a row's TextView so SimpleTextAdapter skips findViewById when it reuses a row.
 */
package com.lormerio.shequ.ui.region;

import android.widget.TextView;

class ViewHolder {
	TextView label;
}
