/*
 * Task that makes RegisterActivity's root layout visible and slides it in with the bottom-entry
 * animation resource.
 */
package com.lormerio.shequ.activity.user;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.lormerio.yijushequ.R;

class RegisterLayoutRunnable implements Runnable {
    final RegisterActivity activity;

    RegisterLayoutRunnable(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 首先显示根布局
        activity.rootLayout.setVisibility(View.VISIBLE);
        // 画出动画
        Animation layoutAnimation = AnimationUtils.loadAnimation(
                activity.context, R.anim.anim_register_lay_from_bootom);
        // The duration and the decelerating interpolator set here replace the resource's values,
        // giving a one-second entry that slows toward its end.
        layoutAnimation.setDuration(1000);
        layoutAnimation.setInterpolator(new DecelerateInterpolator());
        activity.rootLayout.startAnimation(layoutAnimation);
    }
}
