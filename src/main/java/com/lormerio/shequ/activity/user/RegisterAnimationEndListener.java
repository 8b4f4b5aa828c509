package com.lormerio.shequ.activity.user;

import android.view.animation.Animation;

class RegisterAnimationEndListener implements Animation.AnimationListener {
    final RegisterActivity activity;
    private final Animation backAlphaAni2;

    RegisterAnimationEndListener(
            RegisterActivity activity,
            Animation backAlphaAni2) {
        this.activity = activity;
        this.backAlphaAni2 = backAlphaAni2;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.userImage.startAnimation(backAlphaAni2);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
