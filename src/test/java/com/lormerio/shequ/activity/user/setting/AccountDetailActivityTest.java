package com.lormerio.shequ.activity.user.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;

import com.lormerio.shequ.WithServer;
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

	@Test
	public void savesTheEditedProfile() throws Exception {
		Activity login = LoginActivityTest.fill("13800000000", "123456");
		waitFor(() -> login.isFinishing());
		SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
		tap(settings, R.id.setting_activtiy_account);
		AccountDetailActivity screen = Robolectric.buildActivity(AccountDetailActivity.class,
				shadowOf(settings).getNextStartedActivity()).setup().get();
		EditText nickname = (EditText) screen.findViewById(R.id.user_accountdetail_activity_nickname);
		assertEquals("老张", nickname.getText().toString());
		nickname.setText("张老师");
		screen.findViewById(R.id.user_accountdetail_activity_female).performClick();
		tap(screen, R.id.user_accountdetail_activity_setmytime);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((DatePicker) shadowOf(dialog).getView()).updateDate(1950, 4, 20);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		tap(screen, R.id.user_accountdetail_activity_submit);
		waitFor(() -> screen.isFinishing());
		assertEquals("完善个人信息操作成功", ShadowToast.getTextOfLatestToast());
		String[] saved = { "张老师", "女", "1950-5-20", "南京东路小区" };
		String[] keys = { AppConstants.KEY_NICKNAME, AppConstants.KEY_SEX, AppConstants.KEY_BIRTHDAY,
				AppConstants.KEY_RESIDENTIAL_AREA };
		for (int i = 0; i < keys.length; i++)
			assertEquals(saved[i], ActivityUtils.getPreference(screen, keys[i]));
	}
}
