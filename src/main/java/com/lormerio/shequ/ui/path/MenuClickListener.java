/*
 * Toggles the PathView menu from the start button, collapsing the items when menuOpen is set and
 * expanding them otherwise, using the view's animDuration.
 */
package com.lormerio.shequ.ui.path;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
    final PathView pathView;

    MenuClickListener(PathView pathView) {
        this.pathView = pathView;
    }

    @Override
    public void onClick(View v) {
        if (pathView.menuOpen) {
            pathView.collapseItems(pathView.animDuration);
        } else {
            pathView.expandItems(pathView.animDuration);
        }
    }
}
