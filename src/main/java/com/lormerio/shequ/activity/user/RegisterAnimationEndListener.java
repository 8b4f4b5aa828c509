/*
 * Animation listener for RegisterActivity that chains two animations. When the watched animation
 * ends, it starts the stored outAnimation on the activity's userImage; start and repeat events do
 * nothing.
 */
package com.lormerio.shequ.activity.user;

import android.view.animation.Animation;

class RegisterAnimationEndListener implements Animation.AnimationListener {
    final RegisterActivity activity;
    private final Animation outAnimation;

    RegisterAnimationEndListener(
            RegisterActivity activity,
            Animation outAnimation) {
        this.activity = activity;
        this.outAnimation = outAnimation;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.userImage.startAnimation(outAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
