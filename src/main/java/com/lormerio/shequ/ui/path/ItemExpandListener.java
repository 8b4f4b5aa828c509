/*
 * Animation listener for one item's expand. The item becomes visible as the grow-in starts; when
 * it ends, the PathView is marked open and the item, disabled by expandItems, can be clicked
 * again.
 */
package com.lormerio.shequ.ui.path;

import android.view.View;
import android.view.animation.Animation;

class ItemExpandListener implements Animation.AnimationListener {
    final PathView pathView;

    ItemExpandListener(PathView pathView, View item) {
        this.pathView = pathView;
        this.itemView = item;
    }

    private final View itemView;

    @Override
    public void onAnimationStart(Animation animation) {
        itemView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        pathView.menuOpen = true;
        itemView.setEnabled(true);
    }
}
