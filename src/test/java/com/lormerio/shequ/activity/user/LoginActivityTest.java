/*
 * Tests the login screen: a successful login saves the user, and the form and the server reject
 * bad input. fill builds a fresh LoginActivity, enters the name and password, and taps login
 * without waiting, so callers wait for the outcome they expect. Other tests use fill to log in as
 * well.
 */
package com.lormerio.shequ.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.UserPrefs;
import com.lormerio.yijushequ.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends WithServer {

	/** Logs in through the login screen (also used to check a password the server holds). */
	public static LoginActivity fill(String name, String password) {
		// A new screen per call, so toasts and finishing state from an earlier call stay on that
		// earlier screen.
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		((EditText) login.findViewById(R.id.login_edittext_nickname)).setText(name);
		((EditText) login.findViewById(R.id.login_edittext_password)).setText(password);
		tap(login, R.id.login_button_login);
		return login;
	}

	@Test
	public void logsInAndSavesTheUser() throws Exception {
		LoginActivity login = fill("13800000000", "123456");
		waitFor(() -> login.isFinishing());
		assertEquals("欢迎您,登陆成功", ShadowToast.getTextOfLatestToast());
		// A successful login stores the login flag, the server's user id and the password in
		// preferences.
		assertTrue(UserPrefs.getBoolean(login, AppConstants.KEY_IS_LOGIN));
		assertEquals("u-13800000000", ActivityUtils.getPreference(login, AppConstants.KEY_USER_ID));
		assertEquals("123456", ActivityUtils.getPreference(login, AppConstants.KEY_USER_PASSWORD));
	}

	@Test
	public void checksTheFormAndTheServersAnswer() throws Exception {
		fill("", "123456");
		// The empty-name toast is checked without waiting, so the form refuses it before any
		// request.
		assertEquals("请填入用户姓名", ShadowToast.getTextOfLatestToast());
		fill("13800000000", " ");
		// A password of one space counts as missing.
		assertEquals("请填入密码", ShadowToast.getTextOfLatestToast());
		LoginActivity login = fill("13800000000", "654321");
		// A wrong password reaches the server, so its toast has to be waited for.
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// After the rejection the screen stays open and no login flag is stored.
		assertTrue(!login.isFinishing() && !UserPrefs.getBoolean(login, AppConstants.KEY_IS_LOGIN));
	}
}
