/*
 * Collects a detailed service booking for one business and sends it as a work order: applicant
 * name, sex, phone, address, request, region and service type. The base class hooks setupViews,
 * setupLayout, setupData and setupListeners read the business name from the intent, bind the
 * views, load the area and type lists, and fill the user's saved username, nickname and address.
 * Submit runs validateForm, which copies the inputs into fields; showConfirmDialog then echoes
 * those fields. submitApplication builds its request from the same fields, so it depends on
 * validateForm having run. The area and type popups pass their selections to callback objects
 * built with this activity, and type must be non-null before the form can pass.
 */
package com.lormerio.shequ.activity.lifehelp;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lormerio.shequ.activity.user.setting.PrivacyPolicyActivity;
import com.lormerio.shequ.base.BaseActivity;
import com.lormerio.shequ.parser.BooleanResultParser;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.etfloatlabel.FloatLabel;
import com.lormerio.shequ.ui.path.HeadScrollView;
import com.lormerio.shequ.ui.path.ScrollYListener;
import com.lormerio.shequ.ui.region.CascadingRegionPopup;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.util.ActivityNavigator;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.DeviceInfo;
import com.lormerio.shequ.util.PhoneUtils;
import com.lormerio.yijushequ.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One instance handles clicks, gender changes and scroll positions, so each setter in
 * setupListeners and setupLayout passes this.
 */
public class LHHotBusinessApplyForComplexActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ScrollYListener{

	/**
	 * 头部
	 */
	private TextView titleView;
	/**
	 * 返回键
	 */
	private LinearLayout backLayout;

	/**
	 * 顶部滑动菜单
	 */
	HeadScrollView scrollView;

	/**
	 * 滑动下层body
	 */
	private LinearLayout bodyLayout;

	/**
	 * 滑动上层body
	 */
	private LinearLayout headLayout;

	/**
	 * 申请者姓名
	 */
	private FloatLabel nameInput;
	/**
	 * 电话
	 */
	private FloatLabel phoneInput;
	
	/**
	 * 地址
	 */
	FloatLabel addressInput;

	/**
	 * 单选框
	 */
	private RadioGroup genderGroup;

	/**
	 * 男
	 */
	private RadioButton maleButton;
	/**
	 * 女
	 */
	private RadioButton femaleButton;

	/**
	 * 性别
	 */
	private String sex = "男";

	/**
	 * 提交时需求
	 */
	private FloatLabel askInput;
	/**
	 * 预约的商家名
	 */
	private String businessName;
	/**
	 * 用户名
	 */
	private String contactName;
	/**
	 * 电话
	 */
	private String contactPhone;
	/**
	 * 地址
	 */
	private String contactAddress;
	/**
	 * 需求
	 */
	private String customerAsk;
	/**
	 * 区
	 */
	String district;
	/**
	 * 路
	 */
	String street;

	/**
	 * 种类ID
	 */
	int typeId;
	/**
	 * 类型
	 */
	String type;
	/**
	 * 地区
	 */
	private LinearLayout areaLayout;
	/**
	 * 地区视图
	 */
	TextView areaText;
	/**
	 * 地区集合
	 */
	private ArrayList areaList;
	/**
	 * 种类
	 */
	private LinearLayout typeLayout;
	/**
	 * 种类view
	 */
	TextView typeText;
	/**
	 * 种类集合
	 */
	private ArrayList typeList;

	/**
	 * 提交
	 */
	private Button submitButton;
	/**
	 * 咨询
	 */
	private Button consultButton;

	/**
	 * 用户名
	 */
	private TextView usernameText;
	/**
	 * 昵称
	 */
	private TextView nicknameText;
	/**
	 * 地址
	 */
	private TextView addressText;

	/**
	 * 昵称 
	 */
	private LinearLayout nicknameLayout;
	/**
	 * 地址
	 */
	private LinearLayout addressLayout;
	
	/**
	 * 隐私
	 */
	private TextView privacyText;

	/**
	 * Each popup is created on the first tap in showAreaPopup or showTypePopup; null means it has
	 * not been built yet.
	 */
	private CascadingRegionPopup areaPopup = null;
	private CascadingRegionPopup typePopup = null;

	@Override
	protected void setupViews() {
		setContentView(R.layout.lh_hotbusiness_applyfor_complex_activity);
		ViewUtils.setAdjustResize(this);
		// businessName is sent as RequireBusinesses in submitApplication; getStringExtra returns
		// null when the extra is absent, and that null goes into the request map.
		businessName=getIntent().getStringExtra(AppConstants.APPLY_FOR_COMPANY_NAME);
	}

	/**
	 * 滚动监听
	 */
	@Override
	public void onScrollY(int y) {
		// Clamps the head layout so it never sits above the body's top. With the body top at 300,
		// y = 120 lays the head at 300 and y = 450 lays it at 450, so it follows the scroll once
		// the body top is passed.
		y = Math.max(y, bodyLayout.getTop());
		headLayout.layout(0, y, headLayout.getWidth(), y
				+ headLayout.getHeight());
	}

	@Override
	protected void setupLayout() {
		titleView = (TextView) findViewById(R.id.title_common);
		backLayout = (LinearLayout) findViewById(R.id.back_linearlayout_alluse);
		scrollView = (HeadScrollView) findViewById(R.id.lh_hb_applyfor_headscrollview);
		bodyLayout = (LinearLayout) findViewById(R.id.util_applyfor_body);
		headLayout = (LinearLayout) findViewById(R.id.util_applyfor_head);
		scrollView.setOnScrollListener(this);
		findViewById(R.id.lh_hotbusiness_applyfor_parent_layout)
		.getViewTreeObserver().addOnGlobalLayoutListener(
				new ComplexScrollListener(this));
		genderGroup = (RadioGroup) findViewById(R.id.project_applyfor_activity_group);
		maleButton = (RadioButton) findViewById(R.id.project_applyfor_activity_male);
		femaleButton = (RadioButton) findViewById(R.id.project_applyfor_activity_female);
		areaLayout = (LinearLayout) findViewById(R.id.lh_hb_applyfor_search_area);
		typeLayout = (LinearLayout) findViewById(R.id.lh_hb_applyfor_search_type);
		areaText = (TextView) findViewById(R.id.lh_hb_applyfor_search_area_text);
		typeText = (TextView) findViewById(R.id.lh_hb_applyfor_search_type_text);
		nameInput = (FloatLabel) findViewById(R.id.lh_hb_applyfor_complex_inputname);
		phoneInput = (FloatLabel) findViewById(R.id.lh_hb_applyfor_complex_inputphone);
		addressInput = (FloatLabel) findViewById(R.id.lh_hb_applyfor_complex_inputaddress);
		askInput = (FloatLabel) findViewById(R.id.lh_hb_applyfor_complex_inputask);
		// Both lists are read once here and reused by every popup built later.
		areaList = ActivityUtils.getAreaList();
		typeList = ActivityUtils.getTypeList();
		submitButton = (Button) findViewById(R.id.lh_hb_applyfor_complex_button);
		consultButton=(Button) findViewById(R.id.util_applyfor_goto_consult);
		usernameText=(TextView) findViewById(R.id.lh_hb_applyfor_complex_username);
		nicknameText=(TextView) findViewById(R.id.lh_hb_applyfor_complex_usernickname);
		addressText=(TextView) findViewById(R.id.lh_hb_applyfor_complex_address);
		nicknameLayout=(LinearLayout) findViewById(R.id.lh_hb_applyfor_complex_usernickname_ll);
		addressLayout=(LinearLayout) findViewById(R.id.lh_hb_applyfor_complex_address_ll);
		privacyText=(TextView)findViewById(R.id.lh_hb_applyfor_complex_goto_private);
	}

	@Override
	protected void setupData() {
		titleView.setText("服务预约-详细");
		usernameText.setText("用户名："+ActivityUtils.getPreference(context, AppConstants.KEY_USERNAME));
		// Only a stored value that is exactly an empty string hides the nickname row; any other
		// value is shown after its label.
		if("".equals(ActivityUtils.getPreference(context, AppConstants.KEY_NICKNAME))){
			nicknameLayout.setVisibility(View.GONE);
		}else{
			nicknameLayout.setVisibility(View.VISIBLE);
			nicknameText.setText("昵称："+ActivityUtils.getPreference(context, AppConstants.KEY_NICKNAME));
		}
		// Same rule as the nickname: only an empty stored address hides the address row.
		if("".equals(ActivityUtils.getPreference(context, AppConstants.KEY_DETAILED_ADDRESS))){
			addressLayout.setVisibility(View.GONE);}else{
				addressLayout.setVisibility(View.VISIBLE);
				addressText.setText("地址："+ActivityUtils.getPreference(context, AppConstants.KEY_DETAILED_ADDRESS));
			}
	}

	@Override
	protected void setupListeners() {
		backLayout.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		genderGroup.setOnCheckedChangeListener(this);
		consultButton.setOnClickListener(this);
		privacyText.setOnClickListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// sex starts as 男 and takes the trimmed label of whichever button is checked; any other
		// checked id leaves it unchanged.
		if (checkedId == maleButton.getId()) {
			sex = maleButton.getText().toString().trim();
		} else if (checkedId == femaleButton.getId()) {
			sex = femaleButton.getText().toString().trim();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 选择区域
		case R.id.lh_hb_applyfor_search_area:
			showAreaPopup();
			break;
			// 选择种类
		case R.id.lh_hb_applyfor_search_type:
			showTypePopup();
			break;
			// 表单验证
		case R.id.lh_hb_applyfor_complex_button:
			// The confirm dialog opens only when validateForm returns true. validateForm is also
			// what fills contactName, contactPhone, contactAddress and customerAsk, which the
			// dialog and the request read.
			if(validateForm())
				showConfirmDialog();
			break;
			// 返回键
		case R.id.back_linearlayout_alluse:
			ViewUtils.finishWithAnimation(this);
			break;
		case R.id.util_applyfor_goto_consult:
			ViewUtils.showCallDialogWithNumber(this, AppConstants.HOTLINE_LABEL, AppConstants.HOTLINE_NUMBER);
			break;
		case R.id.lh_hb_applyfor_complex_goto_private:
			ActivityNavigator.startActivityAnimated(context, PrivacyPolicyActivity.class);

			break;	
		default:
			break;
		}
	}

	/**
	 * 
	 * 弹出确认提交对话框
	 */
	private void showConfirmDialog() {
		LayoutInflater inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent because the dialog builder attaches it through
		// setView.
		View layout = inflater.inflate(R.layout.lh_hotbusiness_applyfor_dialog, null);
		TextView name=(TextView) layout.findViewById(R.id.lh_hb_af_name);
		TextView sex=(TextView) layout.findViewById(R.id.lh_hb_af_sex);
		TextView phone=(TextView) layout.findViewById(R.id.lh_hb_af_tel);
		TextView type=(TextView) layout.findViewById(R.id.lh_hb_af_type);
		TextView address=(TextView) layout.findViewById(R.id.lh_hb_af_address);
		TextView ask=(TextView) layout.findViewById(R.id.lh_hb_af_ask);
		name.setText(contactName);
		sex.setText(this.sex);
		phone.setText(contactPhone);
		type.setText(this.type);
		address.setText(contactAddress);
		ask.setText(customerAsk);
		// Above API 10 the builder gets the Holo Light theme; older devices use the default
		// builder. The two branches attach different listener classes to the confirm and cancel
		// buttons.
		if (DeviceInfo.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
			// android 3.0以上
			new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
			.setIconAttribute(android.R.attr.alertDialogIcon)
			.setTitle("提交预约").setView(layout)
			.setPositiveButton("确认", new ComplexConfirmListener(this))
			.setNegativeButton("取消", new ComplexCancelListener(this))
			.create().show();
		} else {
			new AlertDialog.Builder(this)
			.setIconAttribute(android.R.attr.alertDialogIcon)
			.setTitle("提交预约").setView(layout)
			.setPositiveButton("确认", new ComplexSubmitListener(this))
			.setNegativeButton("取消", new ComplexDismissListener(this))
			.create().show();
		}
	}

	/**
	 * 表单验证
	 * @return
	 */
	private boolean validateForm() {
		// All four inputs are trimmed and stored before any check, so a failed validation still
		// leaves the latest values in these fields.
		contactName = nameInput.getEditText().getText().toString().trim();//名字
		contactPhone = phoneInput.getEditText().getText().toString().trim();//手机号
		contactAddress = addressInput.getEditText().getText().toString().trim();//详细地址
		customerAsk = askInput.getEditText().getText().toString().trim();//用户提示
		// Checks run in a fixed order, and only the first failure shows a toast: name, empty
		// phone, 11 digits, phone pattern, address, then a chosen type. The request text may be
		// empty. For example, name "A" with phone "123" shows only the 11-digit message.
		if (TextUtils.isEmpty(contactName)) {
			ToastUtils.show(context, "请填入要服务的姓名");
		} else if (TextUtils.isEmpty(contactPhone)) {
			ToastUtils.show(context, "请填入联系的电话号码");
		} else if (!PhoneUtils.isElevenDigits(contactPhone)) {
			ToastUtils.show(context, "手机号码为数字格式11位");
		} else if (!PhoneUtils.isValidPhone(contactPhone)) {
			ToastUtils.show(context, "请输入正确的手机号(如:13800000000)或者座机号(如:02100000000)");
		} else if (TextUtils.isEmpty(contactAddress)) {
			ToastUtils.show(context, "请填入地址");
		}else{
			// This method never assigns type, so the form cannot pass until other code sets it.
			if(type!=null){
				return true;
			}else{
				ToastUtils.show(context, "重要!请选择服务类型");
			}	
		}
		return false;
	}

	/**
	 * 发出申请
	 */
	final void submitApplication(){
		//判断区县是否为空
		if(district==null){
			district="";
		}
		if(street==null){
			street="";
		}
		String url = AppConstants.METHOD_ADD_WORK_ORDER;
		// The map keys are the field names of the work-order request. typeId is an int field and
		// goes out as 0 if nothing assigned it.
		Map<String, Object> pairs = new HashMap<String, Object>();
		pairs.put("EncryptionKey", AppConstants.ENCRYPTED_SECRET);
		pairs.put("ContactName", contactName);
		pairs.put("Sex", sex);
		pairs.put("Phone",contactPhone);
		pairs.put("District", district);
		pairs.put("Street", street);
		pairs.put("Address",contactAddress);
		pairs.put("CustomerRequirements",customerAsk);
		pairs.put("Type",type);
		pairs.put("Typeid",typeId);
		pairs.put("RequireBusinesses",businessName);
		// The creator name and id come from stored preferences, not from the form inputs.
		pairs.put("CreateUserName",ActivityUtils.getPreference(context, AppConstants.KEY_USERNAME));
		pairs.put("CreatedUserID",ActivityUtils.getPreference(context, AppConstants.KEY_USER_ID));
		pairs.put("MobileInformation",DeviceInfo.getOsName());
		// The response is parsed as a boolean result, and ComplexSubmitCallback receives it, built
		// with this activity.
		super.loadAsync(ActivityUtils.createRequest(url, pairs, new BooleanResultParser(), this), new ComplexSubmitCallback(this));
	}

	/**
	 * 弹出地区popup
	 */
	private void showAreaPopup() {
		// The popup is built once, with its listener, on first use. Later taps toggle it open or
		// closed and reuse the same instance and the area list read in setupLayout.
		if (areaPopup == null) {
			areaPopup = new CascadingRegionPopup(context, areaList);
			areaPopup.setOnRegionSelectListener(new ComplexAreaCallback(this));
			// The area popup drops 50 pixels below the back button; the type popup uses 5.
			areaPopup.showAsDropDown(backLayout, 0, 50);
		} else {
			if (areaPopup == null || !areaPopup.isShowing()) {
				areaPopup.showAsDropDown(backLayout, 0, 50);
			} else {
				areaPopup.dismiss();
			}
		}
	}

	/**
	 * 弹出种类popup
	 */
	private void showTypePopup() {
		// Uses the same create-once-then-toggle pattern as the area popup, but it is built with
		// this activity and reads the type list.
		if (typePopup == null) {
			typePopup = new CascadingRegionPopup(this, typeList);
			typePopup.setOnRegionSelectListener(new ComplexTypeCallback(this));
			typePopup.showAsDropDown(backLayout, 0, 5);
		} else {
			if (typePopup == null || !typePopup.isShowing()) {
				typePopup.showAsDropDown(backLayout, 0, 5);
			} else {
				typePopup.dismiss();
			}
		}
	}

}
