package com.lormerio.shequ.ui.path;

import android.view.View;

/**
 * Receives the clicked PathView item view and its index in the items array.
 */
public interface OnItemClickListener {
    void onItemClick(View item, int position);
}
