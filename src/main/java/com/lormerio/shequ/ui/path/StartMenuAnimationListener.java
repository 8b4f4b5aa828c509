/*
 * Keeps PathView's start button disabled while its rotation runs and re-enables it when the
 * animation ends, so clicks cannot start a new toggle midway.
 */
package com.lormerio.shequ.ui.path;

import android.view.animation.Animation;

class StartMenuAnimationListener implements Animation.AnimationListener {
    final PathView pathView;

    StartMenuAnimationListener(PathView pathView) {
        this.pathView = pathView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        pathView.startMenu.setEnabled(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        pathView.startMenu.setEnabled(true);
    }
}
