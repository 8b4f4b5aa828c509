/*
 * Gives help pages a fading, Y-axis-rotating slide. Pages left of centre pivot on their right edge
 * and pages right of centre pivot on their left edge. Alpha and rotation both scale with position.
 */
package com.lormerio.shequ.activity.user.setting;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 帮助页ViewPager用到的PageTransformer
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View view, float position) {
		int width = view.getWidth();
		int height = view.getHeight();
		if (position == 0.0F) {
			view.setAlpha(1.0F);
			view.setRotationY(0.0F);
		}

		else if (position <= 0.0F) {
			view.setPivotX(width);
			view.setPivotY(height / 2);

			// At position -1 this gives alpha 0.5 and rotation -22.5 degrees. At -0.5 it gives
			// alpha 0.75 and rotation -11.25 degrees.
			view.setAlpha(1.0F + position / 2.0F);
			view.setRotationY(22.5F * position);
		} else {
			view.setPivotX(0.0F);
			view.setPivotY(height / 2);
			// This mirrors the left side: position 1 gives alpha 0.5 and rotation 22.5 degrees,
			// and position 0.5 gives 0.75 and 11.25.
			view.setAlpha(1.0F - position / 2.0F);
			view.setRotationY(22.5F * position);
		}
	}
}
