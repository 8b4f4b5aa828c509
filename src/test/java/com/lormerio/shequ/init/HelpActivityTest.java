/*
 * Checks the first-use guide. The flag is stored as soon as the guide opens, the start button
 * shows only on the fifth and last page, and tapping it starts MainActivity and finishes the
 * guide.
 */
package com.lormerio.shequ.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lormerio.shequ.WithServer;
import com.lormerio.yijushequ.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 首次使用的引导页：五页，最后一页出现"开始使用"，点它进主界面；首次使用随即记下 */
public class HelpActivityTest extends WithServer {

	@Test
	public void theLastPageStartsTheApp() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		// The flag is false right after setup, before any page is seen; the default of true means
		// a missing key would fail this check.
		assertFalse(help.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("isFirstUse", true));
		ViewPager pager = (ViewPager) help.findViewById(R.id.viewpager);
		View start = help.findViewById(R.id.start_button);
		assertEquals(5, pager.getAdapter().getCount());
		pager.setCurrentItem(3);
		// Index 3 is the fourth of five pages, where the button is still hidden.
		assertEquals(View.INVISIBLE, start.getVisibility());
		pager.setCurrentItem(4);
		assertEquals(View.VISIBLE, start.getVisibility());
		tap(help, R.id.start_button);
		// The next screen is read from the guide's own shadow.
		assertEquals(MainActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
		assertTrue(help.isFinishing());
	}
}
