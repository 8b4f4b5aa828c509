/*
 * Hides a clicked PathView item once its scale-up fade-out ends. The animation set has no
 * fill-after, so without this the item would snap back to full opacity.
 */
package com.lormerio.shequ.ui.path;

import android.view.View;
import android.view.animation.Animation;

class ItemFadeOutListener implements Animation.AnimationListener {
    final PathView pathView;

    ItemFadeOutListener(PathView pathView, View itemView) {
        this.pathView = pathView;
        this.itemView = itemView;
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
        itemView.setVisibility(View.GONE);

    }
}
