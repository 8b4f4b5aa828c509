/*
 * Each constant implements start to animate a view, and DialogBuilder.show calls it on the dialog
 * panel. start is package-private, so only code in this package can run an effect.
 */
package com.lormerio.shequ.ui.lib.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 对话框出现时的动画。
 */
public enum EffectType {

	/** 从下方绕X轴转入，同时淡入 */
	RotateBottom {
		@Override
		void start(View view) {
			AnimatorSet set = new AnimatorSet();
			set.playTogether(ObjectAnimator.ofFloat(view, "rotationX", 90, 0),
					ObjectAnimator.ofFloat(view, "translationY", 300, 0),
					ObjectAnimator.ofFloat(view, "alpha", 0, 1));
			set.setDuration(700);
			set.start();
		}
	};

	abstract void start(View view);
}
