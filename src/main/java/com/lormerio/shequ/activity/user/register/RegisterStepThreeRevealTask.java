/*
 * Posted by RegisterStepThreeActivity to reveal the registration form. It makes contentLayout
 * visible and plays a 1000 ms slide-in that slows toward its end.
 */
package com.lormerio.shequ.activity.user.register;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.lormerio.yijushequ.R;

/**
 * 使UI全部显示出来的渐变效果
 *
 */
class RegisterStepThreeRevealTask implements Runnable {

  final RegisterStepThreeActivity activity;

  RegisterStepThreeRevealTask(RegisterStepThreeActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    // The layout is made visible first, since a view that is not visible would not show the
    // animation.
    activity.contentLayout.setVisibility(View.VISIBLE);
    // 缓慢从下显示
    Animation revealAnimation =
        AnimationUtils.loadAnimation(activity.context, R.anim.anim_register_lay_from_bootom);
    // Set in code over the resource's duration; DecelerateInterpolator starts the motion fast and
    // slows it toward the end.
    revealAnimation.setDuration(1000);
    revealAnimation.setInterpolator(new DecelerateInterpolator());
    activity.contentLayout.startAnimation(revealAnimation);
  }
}
