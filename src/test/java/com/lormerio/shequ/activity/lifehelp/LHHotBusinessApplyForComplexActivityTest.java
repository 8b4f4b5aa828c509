/*
 * Tests the detailed booking form, which opens from a link on the simple form that openForm
 * builds, and reuses submit, confirm and pick. This form requires a service type chosen from a
 * two-list popup. Its field checks run in the same order as the simple form's, with the type check
 * after the address.
 */
package com.lormerio.shequ.activity.lifehelp;

import static com.lormerio.shequ.activity.lifehelp.LHHotBusinessApplyForActivityTest.confirm;
import static com.lormerio.shequ.activity.lifehelp.LHHotBusinessApplyForActivityTest.openForm;
import static com.lormerio.shequ.activity.lifehelp.LHHotBusinessApplyForActivityTest.submit;
import static com.lormerio.shequ.activity.lifehelp.PeopleFacilitySearchFragmentTest.pick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.model.OrderInfo;
import com.lormerio.yijushequ.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** 服务预约（详细表单）：从简单表单的链接进入，要选服务类型，确认后工单到服务端 */
public class LHHotBusinessApplyForComplexActivityTest extends WithServer {

	/**
	 * Name, phone and address inputs, filled by submit in this order.
	 */
	private static final int[] FIELDS = { R.id.lh_hb_applyfor_complex_inputname,
			R.id.lh_hb_applyfor_complex_inputphone, R.id.lh_hb_applyfor_complex_inputaddress };
	private static final int BUTTON = R.id.lh_hb_applyfor_complex_button;

	private static LHHotBusinessApplyForComplexActivity openDetailedForm() {
		LHHotBusinessApplyForActivity simple = openForm();
		// The link starts the detailed form, and the form is built from that intent in the same
		// way the simple form was built from the detail screen's intent.
		tap(simple, R.id.user_login_goto_applyfor_complex_text);
		return Robolectric.buildActivity(LHHotBusinessApplyForComplexActivity.class,
				shadowOf(simple).getNextStartedActivity()).setup().get();
	}

	@Test
	public void detailedBookingReachesTheServer() throws Exception {
		LHHotBusinessApplyForComplexActivity form = openDetailedForm();
		// Opens the type popup. The second entry of the first list, followed by the first entry of
		// the second list, is the choice stored as 助餐 below.
		tap(form, R.id.lh_hb_applyfor_search_type);
		pick(R.id.listView, 1);
		pick(R.id.listView2, 0);
		// An 11-digit landline number passes the phone check as well as a mobile number does.
		submit(form, BUTTON, FIELDS, "李伯伯", "02163330002", "黄浦区福州路2号");
		OrderInfo order = confirm(form, "申请工单成功,请耐心等待962200联系").get(0);
		assertEquals("李伯伯", order.getServiceFor());
		assertEquals("助餐", order.getServiceType());
		assertEquals("安心家政服务社", order.getBusinessName());
	}

	@Test
	public void detailedFormChecksItsFieldsInOrder() throws Exception {
		LHHotBusinessApplyForComplexActivity form = openDetailedForm();
		assertEquals("请填入要服务的姓名", submit(form, BUTTON, FIELDS, "", "", ""));
		assertEquals("请填入联系的电话号码", submit(form, BUTTON, FIELDS, "李伯伯", "", ""));
		// 021-6333 has 8 characters, so it fails the 11-digit check before the pattern check is
		// reached.
		assertEquals("手机号码为数字格式11位", submit(form, BUTTON, FIELDS, "李伯伯", "021-6333", ""));
		assertEquals("请输入正确的手机号(如:13800000000)或者座机号(如:02100000000)",
				submit(form, BUTTON, FIELDS, "李伯伯", "12345678901", ""));
		assertEquals("请填入地址", submit(form, BUTTON, FIELDS, "李伯伯", "13912345678", ""));
		// All text fields are valid but no type has been chosen, which shows the type check comes
		// last.
		assertEquals("重要!请选择服务类型", submit(form, BUTTON, FIELDS, "李伯伯", "13912345678", "黄浦区"));
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}
}
