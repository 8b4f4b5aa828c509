/*
 * Checks that the user center follows the login state. The first test logs in through
 * `LoginActivity` and expects the already-open center to show the account. The second sets the
 * login flag in `UserPrefs`, logs out, and then logs out again to hit the not-logged-in branch.
 */
package com.lormerio.shequ.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.UserPrefs;
import com.lormerio.yijushequ.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class UserCenterctivityTest extends WithServer {

	/** Job 31: logging in from the user center updates it through the login broadcast. */
	@Test
	public void showsTheAccountAfterLoggingIn() throws Exception {
		UserCenterctivity center = Robolectric.setupActivity(UserCenterctivity.class);
		TextView name = (TextView) center.findViewById(R.id.user_center_username);
		// With no saved login, the center starts showing the placeholder text.
		assertEquals("您还没有登陆^-^", name.getText().toString());
		tap(center, R.id.user_center_loginbutton);
		// The login screen is built from the intent the center started, as it would be in the app.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				shadowOf(center).getNextStartedActivity()).setup().get();
		((EditText) login.findViewById(R.id.login_edittext_nickname)).setText("13800000000");
		((EditText) login.findViewById(R.id.login_edittext_password)).setText("123456");
		tap(login, R.id.login_button_login);
		// The login screen finishing is the sign that the server accepted the credentials.
		waitFor(() -> login.isFinishing());
		// `name` was taken from the center before logging in, so this passes only if that same
		// open screen was updated rather than a new one.
		assertEquals("登陆成功\n用户名：13800000000", name.getText().toString());
		assertEquals(View.GONE, center.findViewById(R.id.user_center_loginbutton).getVisibility());
	}

	/** Job 38: logging out, then once more when already logged out. */
	@Test
	public void logsOut() {
		// Only the login flag is set, which is enough for the center to treat the user as logged
		// in.
		UserPrefs.putBoolean(RuntimeEnvironment.getApplication(), AppConstants.KEY_IS_LOGIN, true);
		UserCenterctivity center = Robolectric.setupActivity(UserCenterctivity.class);
		tap(center, R.id.user_center_gotologout);
		assertEquals("注销登录成功,欢迎再次登录", ShadowToast.getTextOfLatestToast());
		assertEquals("您还没有登陆^-^", ((TextView) center.findViewById(R.id.user_center_username)).getText().toString());
		// Logging out clears the flag in `UserPrefs` as well as the on-screen text.
		assertFalse(UserPrefs.getBoolean(center, AppConstants.KEY_IS_LOGIN));
		tap(center, R.id.user_center_gotologout);
		// A second logout, with the flag already false, shows a different toast.
		assertEquals("当前还未登录", ShadowToast.getTextOfLatestToast());
	}
}
