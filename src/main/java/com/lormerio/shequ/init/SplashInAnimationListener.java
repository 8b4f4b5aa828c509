/*
 * Chains the splash animations: when the in animation ends, it starts the out animation on the
 * same loading view. The out animation is passed in because startAnimations builds both together.
 */
package com.lormerio.shequ.init;

import android.view.animation.Animation;

class SplashInAnimationListener implements Animation.AnimationListener {

	private final Animation outAnimation;
	final SplashActivity splashActivity;

	SplashInAnimationListener(SplashActivity activity, Animation outAnimation) {
		splashActivity = activity;
		this.outAnimation = outAnimation;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		splashActivity.loadingView.startAnimation(outAnimation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
