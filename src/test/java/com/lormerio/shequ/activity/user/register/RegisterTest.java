/*
 * Checks registration, which runs over three screens. `type` fills a `FloatLabel` field. `next`
 * taps a step's button, waits for that screen to finish, and builds the following screen from the
 * intent it started. The code sent to the outbox is typed into step two, and the password set in
 * step three must then log in. A second test checks the validation toasts of each step separately.
 */
package com.lormerio.shequ.activity.user.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.activity.user.LoginActivityTest;
import com.lormerio.shequ.ui.etfloatlabel.FloatLabel;
import com.lormerio.standin.StandInServer;
import com.lormerio.yijushequ.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 33: register in three steps with the code from the SMS outbox, then log in. */
public class RegisterTest extends WithServer {

	/**
	 * `FloatLabel` wraps an `EditText`; text is set on the inner field because that is the one the
	 * screens read.
	 */
	static void type(Activity a, int id, String text) {
		((FloatLabel) a.findViewById(id)).getEditText().setText(text);
	}

	/** Taps the button and builds the screen the step then starts. */
	static <T extends Activity> T next(Activity a, int button, Class<T> type) throws Exception {
		tap(a, button);
		// The step finishes only once its request is done, so its started intent is read after
		// that.
		waitFor(() -> a.isFinishing());
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(type.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(type, started).setup().get();
	}

	@Test
	public void registersAndLogsIn() throws Exception {
		RegisterStepOneActivity one = Robolectric.setupActivity(RegisterStepOneActivity.class);
		type(one, R.id.user_register_step_one_inputyourphone, "13912345678");
		// Step one refuses to continue until this box is ticked.
		one.findViewById(R.id.user_register_step_one_checkbox).performClick(); // 同意隐私条款
		RegisterStepTwoActivity two = next(one, R.id.user_register_step_one_getcode, RegisterStepTwoActivity.class);
		List<String> sms = StandInServer.smsOutbox();
		// This takes the six-digit code from the newest SMS to that number; a non-matching message
		// stays whole and step two would reject it.
		String code = sms.get(sms.size() - 1).replaceAll("^13912345678: \\D*(\\d{6}).*", "$1");
		type(two, R.id.user_register_step_two_code, code);
		RegisterStepThreeActivity three = next(two, R.id.user_register_step_two_gotosetpassword,
				RegisterStepThreeActivity.class);
		type(three, R.id.register_activity_edittext_password, "abc1234");
		type(three, R.id.register_activity_edittext_confirm_password, "abc1234");
		tap(three, R.id.register_button);
		waitFor(() -> three.isFinishing());
		assertEquals("恭喜您,成功注册加入宜居社区", ShadowToast.getTextOfLatestToast());
		// Logging in with the new phone and password proves the account exists on the server.
		Activity login = LoginActivityTest.fill("13912345678", "abc1234");
		waitFor(() -> login.isFinishing());
		assertEquals("欢迎您,登陆成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void checksEachStepsForm() {
		RegisterStepOneActivity one = Robolectric.setupActivity(RegisterStepOneActivity.class);
		String[][] phones = { { "", "请填入手机号码" }, { "1391234567a", "手机号码为数字格式11位" },
				{ "23912345678", "请输入正确的手机号" }, { "13912345678", "请先同意隐私条款" } };
		for (String[] c : phones) {
			type(one, R.id.user_register_step_one_inputyourphone, c[0]);
			tap(one, R.id.user_register_step_one_getcode);
			assertEquals(c[1], ShadowToast.getTextOfLatestToast());
		}
		// Step two is built on its own, without step one's intent, just to check its checks.
		RegisterStepTwoActivity two = Robolectric.setupActivity(RegisterStepTwoActivity.class);
		tap(two, R.id.user_register_step_two_gotosetpassword);
		assertEquals("请输入接受到的验证码", ShadowToast.getTextOfLatestToast());
		// Six characters with a letter fail the digits-only rule, not the length rule.
		type(two, R.id.user_register_step_two_code, "12a456");
		tap(two, R.id.user_register_step_two_gotosetpassword);
		assertEquals("验证码为数字格式6位", ShadowToast.getTextOfLatestToast());
		RegisterStepThreeActivity three = Robolectric.setupActivity(RegisterStepThreeActivity.class);
		String[][] passwords = { { "", "x", "请填入用户密码" }, { "abc12", "", "请填入要确认的密码" },
				{ "abc12", "abc12", "为了您账户的安全,密码位数请大于6位" },
				{ "abcdefgh123456789", "abcdefgh123456789", "为了方便您记忆,密码位数请小于16位" },
				{ "abc1234", "abc1235", "两次输入的密码不对" } };
		for (String[] c : passwords) {
			type(three, R.id.register_activity_edittext_password, c[0]);
			type(three, R.id.register_activity_edittext_confirm_password, c[1]);
			tap(three, R.id.register_button);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		// No step may advance on invalid input.
		assertTrue(!one.isFinishing() && !two.isFinishing() && !three.isFinishing());
	}
}
