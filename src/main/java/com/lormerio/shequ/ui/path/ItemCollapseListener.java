/*
 * Animation listener for one item's collapse. When the shrink-and-slide ends, it re-enables the
 * item that collapseItems disabled, hides it with GONE, and marks the PathView menu as closed.
 */
package com.lormerio.shequ.ui.path;

import android.view.View;
import android.view.animation.Animation;

class ItemCollapseListener implements Animation.AnimationListener {
    final PathView pathView;

    ItemCollapseListener(PathView pathView, View item) {
        this.pathView = pathView;
        this.itemView = item;
    }

    private final View itemView;

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        itemView.setEnabled(true);
        itemView.setVisibility(View.GONE);
        pathView.menuOpen = false;
    }
}
