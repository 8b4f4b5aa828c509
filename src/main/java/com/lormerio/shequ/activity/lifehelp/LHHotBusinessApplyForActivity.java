/*
 * Collects a service booking form, checks it, shows a confirmation dialog and builds a work-order
 * request from the captured values. BaseActivity's setup hooks load the layout, read the intent
 * extras, find the views, show the fixed type name and attach listeners. After that, onClick
 * routes taps to the area or type popups, the complex form, back navigation or submission.
 * Submission first runs validateForm, which stores the trimmed inputs in fields; showConfirmDialog
 * and submitApplication then read those same fields. The useTypeList flag switches between a type
 * fixed by the launching intent and one picked from a popup.
 */
package com.lormerio.shequ.activity.lifehelp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lormerio.shequ.base.BaseActivity;
import com.lormerio.shequ.parser.BooleanResultParser;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.ui.region.CascadingRegionPopup;
import com.lormerio.shequ.util.ActivityNavigator;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.DeviceInfo;
import com.lormerio.shequ.util.PhoneUtils;
import com.lormerio.yijushequ.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LHHotBusinessApplyForActivity extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	private TextView titleText;
	private EditText nameInput, phoneInput, requirementInput;
	EditText addressInput;
	private RadioGroup sexGroup;
	private RadioButton maleButton, femaleButton;
	private CascadingRegionPopup areaPopup = null;
	/**
	 * Raw list from ActivityUtils.getAreaList, passed to the area popup only when that popup is
	 * first created; later changes to this field do not reach an existing popup.
	 */
	private ArrayList areaList;
	private LinearLayout backLayout, areaLayout, typeLayout;
	private Button submitButton;
	TextView areaText, typeText;
	private TextView complexLinkText;
	private String businessName;
	/**
	 * The field starts at 48, and setupViews then replaces it with the intent extra, whose own
	 * default is also 48. A launch without the extra therefore keeps 48 for both the shown type
	 * name and the Typeid sent.
	 */
	private int beanTypeId = 48;
	private String typeName;
	/**
	 * When false, the type comes from beanTypeId and taps on the type row do nothing. When true, a
	 * non-null serviceType is required before validation passes.
	 */
	private boolean useTypeList = false;
	private CascadingRegionPopup typePopup = null;
	private ArrayList typeList;
	private String contactName, phone, address, requirement;
	/**
	 * Starts as a fixed literal, so a user who never touches the radio group still submits a
	 * value; onCheckedChanged overwrites it with the checked button's trimmed label.
	 */
	private String sex = "男";
	/**
	 * These may still be null at submit time. submitApplication replaces a null district or street
	 * with "".
	 */
	String street, district, serviceType;
	/**
	 * Sent as Typeid only when useTypeList is true; otherwise beanTypeId is sent.
	 */
	int selectedTypeId;

	@Override
	protected void setupViews() {
		setContentView(R.layout.lh_hotbusiness_applyfor_activity);
		ViewUtils.setAdjustResize(this);
		Intent intent = getIntent();
		// The business name travels under the APPLY_FOR_COMPANY_NAME key. It is sent as
		// RequireBusinesses and forwarded to the complex form.
		businessName = intent.getStringExtra(AppConstants.APPLY_FOR_COMPANY_NAME);
		beanTypeId = intent.getIntExtra("LHHotBusinessBeanTypeID", 48);
	}

	@Override
	protected void setupLayout() {
		titleText = (TextView) findViewById(R.id.title_common);
		nameInput = (EditText) findViewById(R.id.project_applyfor_activity_name);
		sexGroup = (RadioGroup) findViewById(R.id.project_applyfor_activity_group);
		maleButton = (RadioButton) findViewById(R.id.project_applyfor_activity_male);
		femaleButton = (RadioButton) findViewById(R.id.project_applyfor_activity_female);
		phoneInput = (EditText) findViewById(R.id.project_applyfor_activity_phone);
		addressInput = (EditText) findViewById(R.id.project_applyfor_activity_address);
		requirementInput = (EditText) findViewById(R.id.project_applyfor_activity_clientask);
		areaLayout = (LinearLayout) findViewById(R.id.lh_hb_applyfor_search_area);
		typeLayout = (LinearLayout) findViewById(R.id.lh_hb_applyfor_search_type);
		areaText = (TextView) findViewById(R.id.lh_hb_applyfor_search_area_text);
		typeText = (TextView) findViewById(R.id.lh_hb_applyfor_search_type_text);
		areaList = ActivityUtils.getAreaList();
		typeList = ActivityUtils.getTypeList();
		backLayout = (LinearLayout) findViewById(R.id.back_linearlayout_alluse);
		submitButton = (Button) findViewById(R.id.project_applyfor_activity_button);
		complexLinkText = (TextView) findViewById(R.id.user_login_goto_applyfor_complex_text);
	}

	@Override
	protected void setupData() {
		titleText.setText("服务预约");
		if (!useTypeList) {
			// In fixed-type mode the name is looked up once from beanTypeId, which setupViews has
			// already read from the intent. The dialog and the request both reuse this name.
			typeName = ActivityUtils.getTypeName(beanTypeId);
			typeText.setText(typeName);
		}
	}

	@Override
	protected void setupListeners() {
		backLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		sexGroup.setOnCheckedChangeListener(this);
		complexLinkText.setOnClickListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Compares against the two buttons' ids, so any other id leaves sex unchanged. The stored
		// value is the button label, which is what the dialog shows and the request sends.
		if (checkedId == maleButton.getId()) {
			sex = maleButton.getText().toString().trim();
		} else if (checkedId == femaleButton.getId()) {
			sex = femaleButton.getText().toString().trim();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.lh_hb_applyfor_search_area:
			showAreaPopup();
			break;
		case R.id.lh_hb_applyfor_search_type:
			// In fixed-type mode the type is not selectable, so the tap is ignored.
			if (useTypeList) {
				showTypePopup();
			}
			break;
		case R.id.user_login_goto_applyfor_complex_text:
			// Only the business name is forwarded to the complex form; the values typed on this
			// screen are not passed along.
			ActivityNavigator.startActivityWithExtra(context,
					LHHotBusinessApplyForComplexActivity.class,
					AppConstants.APPLY_FOR_COMPANY_NAME, businessName);
			break;
		case R.id.project_applyfor_activity_button:
			// validateForm validates and captures the form fields. The confirmation dialog opens
			// only if every check passes.
			if (validateForm()) {
				showConfirmDialog();
			}
			break;
		case R.id.back_linearlayout_alluse:
			ViewUtils.finishWithAnimation(this);
			break;
		}
	}

	/**
	 * Sends the work-order request. It uses the values captured by the last successful
	 * validateForm, so it must run after that check.
	 */
	final void submitApplication() {
		// Without these defaults a null district or street would go into the map as null. Only
		// these two need defaulting, because validateForm always assigns the other text fields.
		if (district == null) {
			district = "";
		}
		if (street == null) {
			street = "";
		}

		String method = AppConstants.METHOD_ADD_WORK_ORDER;
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("EncryptionKey", AppConstants.ENCRYPTED_SECRET);
		map.put("ContactName", contactName);
		map.put("Sex", sex);
		map.put("Phone", phone);
		map.put("District", district);
		map.put("Street", street);
		map.put("Address", address);
		map.put("CustomerRequirements", requirement);
		// Example: launched without the type extra and with useTypeList false, Type is the name
		// looked up for 48 and Typeid is 48.
		if (!useTypeList) {
			map.put("Type", typeName);
		} else {
			map.put("Type", serviceType);
		}
		if (!useTypeList) {
			map.put("Typeid", beanTypeId);
		} else {
			map.put("Typeid", selectedTypeId);
		}
		map.put("RequireBusinesses", businessName);
		// 用户名
		map.put("CreateUserName",
				ActivityUtils.getPreference(context, AppConstants.KEY_USERNAME));
		// 用户ID
		map.put("CreatedUserID",
				ActivityUtils.getPreference(context, AppConstants.KEY_USER_ID));
		// 设备信息
		map.put("MobileInformation", DeviceInfo.getOsName());
		// The request is built with a BooleanResultParser and passed to BaseActivity.loadAsync
		// with a callback holding this activity; the response is handled there, not in this
		// method.
		super.loadAsync(ActivityUtils.createRequest(method, map,
				new BooleanResultParser(), this), new HotBusinessApplyCallback(this));
	}

	private void showConfirmDialog() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(
				R.layout.lh_hotbusiness_applyfor_dialog, null);
		TextView nameView = (TextView) layout.findViewById(R.id.lh_hb_af_name);
		TextView sexView = (TextView) layout.findViewById(R.id.lh_hb_af_sex);
		TextView telView = (TextView) layout.findViewById(R.id.lh_hb_af_tel);
		TextView typeView = (TextView) layout.findViewById(R.id.lh_hb_af_type);
		TextView addressView = (TextView) layout
				.findViewById(R.id.lh_hb_af_address);
		TextView askView = (TextView) layout.findViewById(R.id.lh_hb_af_ask);
		// 为dialog内部组件赋值
		nameView.setText(contactName);
		sexView.setText(sex);
		telView.setText(phone);
		if (useTypeList) {
			typeView.setText(serviceType);
		} else {
			typeView.setText(typeName);
		}
		addressView.setText(address);
		askView.setText(requirement);
		// The Builder constructor that takes a theme, and THEME_HOLO_LIGHT, exist only from API
		// 11. Newer devices get the Holo light theme, while older ones use the default Builder
		// with their own listener objects.
		if (DeviceInfo.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
			new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
					.setIconAttribute(android.R.attr.alertDialogIcon)
					.setTitle("提交预约").setView(layout)
					.setPositiveButton("确认", new ApplyDialogClickListener(this))
					.setNegativeButton("取消",
							new HotBusinessApplyDismissListener(this)).create()
					.show();
		} else {
			new AlertDialog.Builder(this)
					.setIconAttribute(android.R.attr.alertDialogIcon)
					.setTitle("提交预约").setView(layout)
					.setPositiveButton("确认", new HotBusinessApplyConfirmListener(this))
					.setNegativeButton("取消", new HotBusinessApplyCancelListener(this))
					.create().show();
		}
	}

	/**
	 * Every field is read and stored before any check, so even a failing call overwrites the
	 * captured values. The checks run in order and only the first failure shows a toast. For
	 * example, an empty name together with an empty phone reports only the name. The phone must
	 * pass both the eleven-digit check and PhoneUtils.isValidPhone.
	 */
	private boolean validateForm() {
		contactName = nameInput.getText().toString().trim();
		phone = phoneInput.getText().toString().trim();
		address = addressInput.getText().toString().trim();
		requirement = requirementInput.getText().toString().trim();

		if (TextUtils.isEmpty(contactName)) {
			ToastUtils.show(context, "请填入要服务的姓名");
		} else if (TextUtils.isEmpty(phone)) {
			ToastUtils.show(context, "请填入联系的电话号码");
		} else if (!PhoneUtils.isElevenDigits(phone)) {
			ToastUtils.show(context, "手机号码为数字格式11位");
		} else if (!PhoneUtils.isValidPhone(phone)) {
			ToastUtils.show(context, "请输入正确的手机号(如:13900000000)或者座机号(如:02100000000)");
		} else if (TextUtils.isEmpty(address)) {
			ToastUtils.show(context, "请填入地址");
		} else {
			// Once the text checks pass, fixed-type mode succeeds at once, while list mode also
			// needs a picked serviceType.
			if (!useTypeList) {
				return true;
			} else if (serviceType != null) {
				return true;
			} else {
				ToastUtils.show(context, "重要!请选择服务类型");
			}
		}
		return false;
	}

	/** 展示菜单布局选择POPUP */
	private void showAreaPopup() {
		// The popup is built once and reused, and each tap toggles it. The first tap creates it
		// and shows it 50 pixels below backLayout, a tap while it is showing dismisses it, and any
		// later tap shows the same instance again.
		if (areaPopup == null) {
			areaPopup = new CascadingRegionPopup(context, areaList);
			areaPopup.setOnRegionSelectListener(new HotBusinessApplyAreaCallback(this));
			areaPopup.showAsDropDown(backLayout, 0, 50);
		} else if (areaPopup != null && areaPopup.isShowing()) {
			areaPopup.dismiss();
		} else {
			areaPopup.showAsDropDown(backLayout, 0, 50);
		}
	}

	/** 展示菜单布局选择POPUP */
	private void showTypePopup() {
		// Works like the area popup, but uses typeList and anchors under backLayout with a 5-pixel
		// offset; it is reached only in list mode.
		if (typePopup == null) {
			typePopup = new CascadingRegionPopup(this, typeList);
			typePopup.setOnRegionSelectListener(new HotBusinessApplyTypeCallback(this));
			typePopup.showAsDropDown(backLayout, 0, 5);
		} else if (typePopup != null && typePopup.isShowing()) {
			typePopup.dismiss();
		} else {
			typePopup.showAsDropDown(backLayout, 0, 5);
		}
	}

}
