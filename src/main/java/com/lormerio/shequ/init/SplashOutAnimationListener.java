/*
 * Ends the splash animation chain: once the out animation finishes, it calls
 * SplashActivity.goNext, which opens the next screen and finishes the splash.
 */
package com.lormerio.shequ.init;

import android.view.animation.Animation;

class SplashOutAnimationListener implements Animation.AnimationListener {
	final SplashActivity splashActivity;

	SplashOutAnimationListener(SplashActivity activity) {
		splashActivity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		splashActivity.goNext();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
