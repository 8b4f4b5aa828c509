/*
 * Watches touches on the help ViewPager and closes SettingHelpActivity on a long enough leftward
 * swipe at page index 4. The start X is stored in the activity's touchStartX between the down and
 * up events.
 */
package com.lormerio.shequ.activity.user.setting;

import android.view.MotionEvent;
import android.view.View;

class HelpSwipeTouchListener implements View.OnTouchListener {

	final SettingHelpActivity activity;

	HelpSwipeTouchListener(SettingHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 在最后一页向左滑动足够距离时关闭帮助页
		if (activity.viewPager.getCurrentItem() == 4) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				activity.touchStartX = event.getX();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				float touchEndX = event.getX();
				// The value is positive for a leftward move. For example, down at 300 and up at
				// 180 gives 120, which reaches 100 and finishes the activity.
				float touchMoved = activity.touchStartX - touchEndX;
				if (touchMoved >= 100) {
					activity.finish();
				}
			}
		}
		// Returning false leaves the event unconsumed, so the ViewPager still scrolls normally.
		return false;
	}
}
