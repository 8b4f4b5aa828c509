/*
 * Chains two avatar animations. When the first ends, it starts the stored nextAnimation on the
 * activity's avatarView. Start and repeat events are ignored.
 */
package com.lormerio.shequ.activity.user.register;

import android.view.animation.Animation;

/**
 * 用户的图标做一个进入退出的动画
 *
 */

class RegisterStepThreeAnimationListener implements Animation.AnimationListener {
  final RegisterStepThreeActivity activity;
  private final Animation nextAnimation;

  RegisterStepThreeAnimationListener(RegisterStepThreeActivity activity, Animation nextAnimation) {
    this.activity = activity;
    this.nextAnimation = nextAnimation;
  }

  @Override public void onAnimationStart(Animation animation) {
  }

  @Override public void onAnimationEnd(Animation animation) {
    // No listener is attached to nextAnimation, so the chain stops after this second animation.
    activity.avatarView.startAnimation(nextAnimation);
  }

  @Override public void onAnimationRepeat(Animation animation) {
  }
}
