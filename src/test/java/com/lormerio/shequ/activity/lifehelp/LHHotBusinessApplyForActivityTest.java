/*
 * Tests the simple booking form for a service provider, reached from the provider's detail screen.
 * openForm builds the detail activity and shows that booking while logged out leads to
 * LoginActivity. It then stores a user, sets the login flag and builds the form from the intent
 * the second tap starts. submit fills fields and returns the latest toast, and confirm accepts the
 * dialog, waits for the success toast and then asks the server for the user's orders. The
 * detailed-form test reuses all three helpers.
 */
package com.lormerio.shequ.activity.lifehelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.activity.user.LoginActivity;
import com.lormerio.shequ.model.BusinessBean;
import com.lormerio.shequ.model.OrderInfo;
import com.lormerio.shequ.net.NetworkHelper;
import com.lormerio.shequ.parser.WorkOrderListParser;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.etfloatlabel.FloatLabel;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.UserPrefs;
import com.lormerio.yijushequ.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 服务预约（简单表单）：从服务商详情进入，检查的先后，确认后工单到服务端 */
public class LHHotBusinessApplyForActivityTest extends WithServer {

	/** 从服务商详情点预约：未登录去登录，登录后打开简单表单 */
	static LHHotBusinessApplyForActivity openForm() {
		// The name set here is what the stored order's getBusinessName must return at the end.
		BusinessBean business = new BusinessBean();
		business.setName("安心家政服务社");
		business.setIsRecommended("true");
		Intent intent = new Intent().putExtra("LHHotBusinessBean", business).putExtra("LHHotBusinessBeanTypeID", 48);
		LHHotBusinessDetailActivity detail = Robolectric.buildActivity(LHHotBusinessDetailActivity.class, intent).setup().get();
		// The first tap happens while logged out, so it must start login, not the form.
		tap(detail, R.id.lh_hotbusiness_detail_applyfor_button);
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		Map<String, String> user = new HashMap<String, String>();
		user.put(AppConstants.KEY_USER_ID, "u-13800000000");
		user.put(AppConstants.KEY_USERNAME, "13800000000");
		// The user id saved here is the one confirm queries orders for, so the two must stay
		// equal.
		ActivityUtils.saveUserInfo(detail, user);
		UserPrefs.putBoolean(detail, AppConstants.KEY_IS_LOGIN, true);
		tap(detail, R.id.lh_hotbusiness_detail_applyfor_button);
		// The form is built from the intent the detail screen started, so whatever extras that
		// screen puts in reach the form.
		return Robolectric.buildActivity(LHHotBusinessApplyForActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
	}

	/** 依次填入姓名、电话、地址并提交，返回出现的提示 */
	static String submit(Activity form, int submit, int[] fields, String... values) {
		for (int i = 0; i < fields.length; i++) {
			// A field may be a FloatLabel wrapping an EditText or an EditText itself. Values are
			// matched to fields by index, so values needs at least fields.length entries.
			android.view.View field = form.findViewById(fields[i]);
			(field instanceof FloatLabel ? ((FloatLabel) field).getEditText() : (EditText) field).setText(values[i]);
		}
		// Clearing toasts first means a null return shows that the tap raised no toast, for
		// example when every field passes and a dialog opens instead.
		ShadowToast.reset();
		tap(form, submit);
		return ShadowToast.getTextOfLatestToast();
	}

	/** 确认对话框点"确认"，等提示出来，再查用户的工单 */
	static ArrayList<OrderInfo> confirm(Activity form, String toast) throws Exception {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提交预约", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The success toast comes only after the booking request, so it is awaited before checking
		// that the form is finishing.
		waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(form.isFinishing());
		Map<String, Object> keys = new HashMap<String, Object>();
		// Builds the order query with the same request helper the app uses, so the check sees what
		// the server stored.
		keys.put("EncryptionKey", AppConstants.ENCRYPTED_SECRET);
		keys.put("UserID", "u-13800000000");
		return (ArrayList<OrderInfo>) NetworkHelper.sendRequest(ActivityUtils.createRequest(
				AppConstants.METHOD_SEARCH_ORDER, keys, new WorkOrderListParser(), form));
	}

	/**
	 * Name, phone and address ids, in the order submit fills them.
	 */
	private static final int[] SIMPLE = { R.id.project_applyfor_activity_name, R.id.project_applyfor_activity_phone,
			R.id.project_applyfor_activity_address };

	@Test
	public void simpleBookingReachesTheServer() throws Exception {
		LHHotBusinessApplyForActivity form = openForm();
		// Null means that valid input raised no toast, so the confirmation dialog is what confirm
		// finds next.
		assertEquals(null, submit(form, R.id.project_applyfor_activity_button, SIMPLE, "张阿姨", "13912345678", "黄浦区福州路1号"));
		OrderInfo order = confirm(form, "申请工单成功,请耐心等待900100联系").get(0);
		assertEquals("张阿姨", order.getServiceFor());
		// The service type is never typed in by the test; it comes back from the server's record.
		assertEquals("保洁", order.getServiceType());
		assertEquals("安心家政服务社", order.getBusinessName());
	}

	@Test
	public void simpleFormChecksItsFieldsInOrder() throws Exception {
		LHHotBusinessApplyForActivity simple = openForm();
		int button = R.id.project_applyfor_activity_button;
		// Each step fills in the field that failed the step before, which shows the order of the
		// checks: name, phone present, length, number pattern, address. For example, 1391234 has 7
		// digits and fails the length check, while 12345678901 has 11 digits but fails the
		// pattern.
		assertEquals("请填入要服务的姓名", submit(simple, button, SIMPLE, "", "", ""));
		assertEquals("请填入联系的电话号码", submit(simple, button, SIMPLE, "张阿姨", "", ""));
		assertEquals("手机号码为数字格式11位", submit(simple, button, SIMPLE, "张阿姨", "1391234", ""));
		assertEquals("请输入正确的手机号(如:13900000000)或者座机号(如:02100000000)",
				submit(simple, button, SIMPLE, "张阿姨", "12345678901", ""));
		assertEquals("请填入地址", submit(simple, button, SIMPLE, "张阿姨", "13912345678", ""));
		// Every submit failed validation, so no confirmation dialog was ever shown.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}
}
