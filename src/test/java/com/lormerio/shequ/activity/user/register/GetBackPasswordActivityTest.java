/*
 * Checks password recovery. Three bad phone inputs must each give their own toast. A valid number
 * must finish the screen, and the newest message in the `StandInServer` SMS outbox must hold a
 * six-digit password that then logs in.
 */
package com.lormerio.shequ.activity.user.register;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.activity.user.LoginActivityTest;
import com.lormerio.standin.StandInServer;
import com.lormerio.yijushequ.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 34: the password sent by SMS logs the user in. */
public class GetBackPasswordActivityTest extends WithServer {

	@Test
	public void sendsANewPasswordBySms() throws Exception {
		GetBackPasswordActivity screen = Robolectric.setupActivity(GetBackPasswordActivity.class);
		String[][] cases = { { "", "请填入手机号码" }, { "138-0000000", "手机号码为数字格式11位" },
				{ "10800000000", "请输入正确的手机号" } };
		for (String[] c : cases) {
			RegisterTest.type(screen, R.id.user_getback_password_inputphone, c[0]);
			tap(screen, R.id.user_getback_password_getpassword);
			assertEquals(c[1], ShadowToast.getTextOfLatestToast());
		}
		RegisterTest.type(screen, R.id.user_getback_password_inputphone, "13800000000");
		tap(screen, R.id.user_getback_password_getpassword);
		// The screen finishes only after the request is sent, so the test waits for that before
		// reading the outbox.
		waitFor(() -> screen.isFinishing());
		assertEquals("请耐心等待短信平台回复,接收到短信后,建议删除该条短信,防止个人信息泄露",
				ShadowToast.getTextOfLatestToast());
		List<String> sms = StandInServer.smsOutbox();
		// This keeps the first six-digit run after the "number: " prefix and any non-digits; if
		// the last message does not match, `replaceAll` leaves it whole and the login fails.
		String password = sms.get(sms.size() - 1).replaceAll("^13800000000: \\D*(\\d{6}).*", "$1");
		// A finished login screen proves the texted password is the account's real one.
		Activity login = LoginActivityTest.fill("13800000000", password);
		waitFor(() -> login.isFinishing());
	}
}
