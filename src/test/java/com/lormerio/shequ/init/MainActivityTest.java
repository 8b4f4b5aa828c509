/*
 * For each tab, the test taps it and lets the main looper run for a second. It then finds the
 * section's activity in the LocalActivityManager by class name and checks the pager page, where
 * that page sits and where the tab indicator's animation ends. After that it clicks the section
 * header's two buttons. TABS[i], SECTIONS[i] and pager page i are matched by index only. The
 * second test answers the update dialog first, then presses back once and checks the first-press
 * toast and that the activity stays open.
 */
package com.lormerio.shequ.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Matrix;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.activity.lifehelp.LifeHelpMainActivity;
import com.lormerio.shequ.activity.news.NewsMainActivity;
import com.lormerio.shequ.activity.order.ReserveActivity;
import com.lormerio.shequ.activity.project.ProjectMainActivity;
import com.lormerio.shequ.activity.qa.QAMainActivity;
import com.lormerio.shequ.activity.user.UserCenterctivity;
import com.lormerio.shequ.util.AppConfig;
import com.lormerio.yijushequ.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 主界面：四个页签各显示其栏目并移动指示条，栏目标题栏的按钮打开预约与用户中心；按返回键退出 */
public class MainActivityTest extends WithServer {

	/**
	 * Keep this order aligned with SECTIONS: tapping TABS[i] must show SECTIONS[i] on pager page
	 * i.
	 */
	private static final int[] TABS = { R.id.tab_project_ll, R.id.tab_qa_ll, R.id.tab_lefthelp_ll, R.id.tab_user_ll };
	private static final Class<?>[] SECTIONS = { LifeHelpMainActivity.class, QAMainActivity.class,
			ProjectMainActivity.class, NewsMainActivity.class };

	/**
	 * Clicks a button inside a section and returns the class started from that section, read from
	 * the section's shadow rather than the main activity's.
	 */
	private static String opened(Activity section, int button) {
		section.findViewById(button).performClick();
		return shadowOf(section).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void eachTabShowsItsSectionWhoseHeaderOpensReserveAndUserCenter() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View indicator = main.findViewById(R.id.img_tab_now);
		ViewPager pager = (ViewPager) main.findViewById(R.id.main_view_pager);
		// The tabs are visited out of order, so the indicator moves both left and right and across
		// more than one tab, for example from 0 to 3.
		for (int i : new int[] { 2, 0, 3, 1 }) {
			tap(main, TABS[i]);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			Activity section = main.getLocalActivityManager().getActivity(SECTIONS[i].getName());
			assertEquals(i, pager.getCurrentItem());
			// Pages lie side by side, so page 3 starts three pager widths from the left.
			assertEquals(i * pager.getWidth(), section.getWindow().getDecorView().getLeft());
			Animation move = indicator.getAnimation();
			// Replays the indicator's animation from time 0 at the view's own size so its matrix
			// can be read. It is sampled at 1000 ms, so the check holds only if the animation has
			// ended by then.
			move.initialize(indicator.getWidth(), indicator.getHeight(), 0, 0);
			move.setStartTime(0);
			Transformation t = new Transformation();
			move.getTransformation(1000, t);
			float[] m = new float[9];
			t.getMatrix().getValues(m);
			// Tab i's indicator ends i indicator widths from the left, for example 2 × width for
			// tab 2, within 1 px.
			assertEquals(i * indicator.getWidth(), m[Matrix.MTRANS_X], 1);
			assertEquals(ReserveActivity.class.getName(), opened(section, R.id.project_activity_go_to_news));
			assertEquals(UserCenterctivity.class.getName(), opened(section, R.id.project_activity_go_to_applyfor));
		}
	}

	/** 触屏（宿主AppLauncher的图形模式）：页面静下来后没有视图持有焦点 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void backOnceAsksForASecondPress() {
		// 如从启动页来：主界面带着更新提示，用户点“取消”，页面静下来后才按返回
		AppConfig.hasNewVersion = true;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs pending work so the update dialog is showing before its button is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// 主界面的视图不接的键交给栏目(BaseMainActivity.onKeyDown)，其广播由ExitReceiver接收；
		// 两秒内第二次按会finish并System.exit(0)结束JVM，故只按一次
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The down and up events together make one press.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("再按一次退出宜居社区", ShadowToast.getTextOfLatestToast());
		// The first press records its time, which a second press is measured against.
		assertTrue(main.lastBackPressTime > 0);
		assertFalse(main.isFinishing());
	}
}
