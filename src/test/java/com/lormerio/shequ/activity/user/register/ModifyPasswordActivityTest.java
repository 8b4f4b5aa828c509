/*
 * Checks changing the password. A logged-in user opens the form from settings and submits it, the
 * new password must be saved in preferences, and a later login must accept it. A second test runs
 * invalid forms and checks that each gives its own toast without closing the screen.
 */
package com.lormerio.shequ.activity.user.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.activity.user.LoginActivityTest;
import com.lormerio.shequ.activity.user.SettingActivity;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.yijushequ.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 35: change the password of the logged-in user. */
public class ModifyPasswordActivityTest extends WithServer {

	/**
	 * This types all three fields, even empty ones, then taps submit, so each case fully replaces
	 * the previous form. It returns the same screen for chaining.
	 */
	static ModifyPasswordActivity submit(ModifyPasswordActivity screen, String old, String pwd, String again) {
		RegisterTest.type(screen, R.id.user_modifypassword_activity_oldpassword, old);
		RegisterTest.type(screen, R.id.user_modifypassword_activity_newpassword, pwd);
		RegisterTest.type(screen, R.id.user_modifypassword_activity_confirmnewpassword, again);
		tap(screen, R.id.user_modifypassword_activity_checkbutton);
		return screen;
	}

	@Test
	public void changesThePassword() throws Exception {
		// The screen changes the logged-in user's password, so a real login comes first.
		Activity login = LoginActivityTest.fill("13800000000", "123456");
		waitFor(() -> login.isFinishing());
		SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
		tap(settings, R.id.setting_activtiy_modifypassword);
		ModifyPasswordActivity screen = submit(Robolectric.buildActivity(ModifyPasswordActivity.class,
				shadowOf(settings).getNextStartedActivity()).setup().get(), "123456", "new1234", "new1234");
		waitFor(() -> screen.isFinishing());
		assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
		// After success, the new password is stored under `KEY_USER_PASSWORD`.
		assertEquals("new1234", ActivityUtils.getPreference(screen, AppConstants.KEY_USER_PASSWORD));
		// Logging in with the new password confirms the server changed it too.
		Activity again = LoginActivityTest.fill("13800000000", "new1234");
		waitFor(() -> again.isFinishing());
	}

	@Test
	public void checksTheForm() {
		ModifyPasswordActivity screen = Robolectric.setupActivity(ModifyPasswordActivity.class);
		// The checks run in order: empty fields, then length, then match. "abc12" (5 chars) fails
		// the lower bound, the 17-char value fails the upper one, and "abc1234"/"abc1243" pass
		// length but differ.
		String[][] cases = { { "", "a", "a", "请填入旧密码" }, { "123456", "", "a", "请填入新密码" },
				{ "123456", "abc12", "", "请填入要确认的密码" }, { "123456", "abc12", "abc12", "为了您账户的安全,密码位数请大于6位" },
				{ "123456", "abcdefgh123456789", "abcdefgh123456789", "为了方便您记忆,密码位数请小于16位" },
				{ "123456", "abc1234", "abc1243", "两次输入的密码不对" } };
		for (String[] c : cases) {
			submit(screen, c[0], c[1], c[2]);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// No invalid case may close the screen.
		assertFalse(screen.isFinishing());
	}
}
