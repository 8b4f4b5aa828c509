/*
 * Click handler bound to one PathView menu item. When the item is visible, it collapses all items,
 * plays the fade-out on the clicked item, and reports the item and its index to the
 * OnItemClickListener.
 */
package com.lormerio.shequ.ui.path;

import android.view.View;

class ItemClickHandler implements View.OnClickListener {
    final PathView pathView;

    ItemClickHandler(PathView pathView, View itemView, OnItemClickListener itemClickListener, int position) {
        this.pathView = pathView;
        this.itemView = itemView;
        this.itemClickListener = itemClickListener;
        this.position = position;
    }

    private final View itemView;
    private final OnItemClickListener itemClickListener;
    private final int position;

    @Override
    public void onClick(View v) {
        // Items left INVISIBLE or GONE by setItems or the collapse listeners do nothing here.
        if (v.getVisibility() == View.VISIBLE) {
            pathView.collapseItems(pathView.animDuration);
            // Because this runs after collapseItems, the clicked item's view is handed the fade
            // animation last.
            pathView.fadeOutItem(itemView, pathView.animDuration);
            itemClickListener.onItemClick(itemView, position);
        }
    }
}
