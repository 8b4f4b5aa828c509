/*
 * Checks editing the profile. `openProfile` logs in, which loads the profile from the server into
 * preferences, then opens the form from settings. The test edits the nickname, sex, birthday and
 * area, saves, and checks the preferences. It then reopens the profile and saves it untouched, and
 * logs in once more to check the server kept those values.
 */
package com.lormerio.shequ.activity.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.activity.order.ReserveActivityTest;
import com.lormerio.shequ.activity.user.LoginActivityTest;
import com.lormerio.shequ.activity.user.SettingActivity;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.yijushequ.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 36: the profile, prefilled from the login, edited and saved through the server. */
public class AccountDetailActivityTest extends WithServer {

	/** 登录（偏好取自服务器），再从设置打开个人信息 */
	private static AccountDetailActivity openProfile() throws Exception {
		// A real login is needed because it fills the preferences that prefill the form.
		Activity login = LoginActivityTest.fill("13800000000", "123456");
		waitFor(() -> login.isFinishing());
		SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
		tap(settings, R.id.setting_activtiy_account);
		return Robolectric.buildActivity(AccountDetailActivity.class,
				shadowOf(settings).getNextStartedActivity()).setup().get();
	}

	private static void save(AccountDetailActivity screen) throws Exception {
		tap(screen, R.id.user_accountdetail_activity_submit);
		// Saving finishes the screen only after the server answers.
		waitFor(() -> screen.isFinishing());
		assertEquals("完善个人信息操作成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void savesTheEditedProfile() throws Exception {
		AccountDetailActivity screen = openProfile();
		EditText nickname = (EditText) screen.findViewById(R.id.user_accountdetail_activity_nickname);
		assertEquals("老张", nickname.getText().toString());
		nickname.setText("张老师");
		screen.findViewById(R.id.user_accountdetail_activity_female).performClick();
		tap(screen, R.id.user_accountdetail_activity_setmytime);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((DatePicker) shadowOf(dialog).getView()).updateDate(1950, 4, 20);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// This runs the date callback posted by the dialog before the area step.
		shadowOf(Looper.getMainLooper()).idle();
		// 所在区域：徐汇区 → 天平路街道
		tap(screen, R.id.lh_hb_applyfor_search_area);
		ReserveActivityTest.pick(2, 1);
		TextView area = (TextView) screen.findViewById(R.id.lh_hb_applyfor_search_area_text);
		// The label joins district and street with "--"; the saved preference below joins them
		// without a separator.
		assertEquals("徐汇区--天平路街道", area.getText().toString());
		save(screen);
		// The residential area was not edited, so it keeps the value loaded at login.
		String[] saved = { "张老师", "女", "1950-5-20", "南京东路小区", "徐汇区天平路街道" };
		String[] keys = { AppConstants.KEY_NICKNAME, AppConstants.KEY_SEX, AppConstants.KEY_BIRTHDAY,
				AppConstants.KEY_RESIDENTIAL_AREA, AppConstants.KEY_AREA };
		for (int i = 0; i < keys.length; i++)
			assertEquals(saved[i], ActivityUtils.getPreference(screen, keys[i]));

		// 再登录：表单显示保存的女和区域；不碰它们再保存，服务器上仍是它们
		AccountDetailActivity again = openProfile();
		assertTrue(((RadioButton) again.findViewById(R.id.user_accountdetail_activity_female)).isChecked());
		assertEquals("徐汇区天平路街道",
				((TextView) again.findViewById(R.id.lh_hb_applyfor_search_area_text)).getText().toString());
		save(again);
		Activity login = LoginActivityTest.fill("13800000000", "123456");
		waitFor(() -> login.isFinishing());
		// A fresh login after saving the untouched form still returns the edited sex and area.
		assertEquals("女", ActivityUtils.getPreference(login, AppConstants.KEY_SEX));
		assertEquals("徐汇区天平路街道", ActivityUtils.getPreference(login, AppConstants.KEY_AREA));
	}
}
