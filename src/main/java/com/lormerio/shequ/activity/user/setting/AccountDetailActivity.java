/*
 * Edits the user's profile. setupData fills the form from saved preferences and keeps each saved
 * value beside the input that is read back at submit. The user types text, checks a gender, picks
 * a birthday from a date dialog and picks an area from a cascading region popup. saveProfile trims
 * the text inputs, falls back to the saved birthday and area when nothing new was picked, and
 * sends all fields in one updateProfile request whose reply goes to UserInfoSaveCallback.
 * pickedDistrict and pickedStreet are package-visible and never assigned in this class, so their
 * values come from other classes in the package.
 */
package com.lormerio.shequ.activity.user.setting;

import android.app.AlertDialog;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lormerio.shequ.base.BaseActivity;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.ApiRequests;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.region.CascadingRegionPopup;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.DeviceInfo;
import com.lormerio.yijushequ.R;

import java.util.ArrayList;

/**
 * 个人信息页面.
 * 
 * <p>
 * 用于更改用户的个人信息
 * 
 */
public class AccountDetailActivity extends BaseActivity implements View.OnClickListener,
    RadioGroup.OnCheckedChangeListener {

  // 标题文本
  private TextView titleView;

  // 文本框（nickname）
  private EditText nicknameEdit;

  // 文本框（realname）
  private EditText realNameEdit;

  // 文本框（livingquarter）
  private EditText livingQuarterEdit;

  // 文本框（detailaddress）
  private EditText detailAddressEdit;

  // 单选框组（Gender）
  private RadioGroup genderGroup;

  // 单选框（Male）
  private RadioButton maleButton;

  // 单选框（Female）
  private RadioButton femaleButton;

  // 日期文本框（Birthday）
  EditText birthdayEdit;

  // 日期控件布局（Birthday）
  private LinearLayout birthdayLayout;

  // 提交保存按钮
  private Button submitButton;

  // 返回按钮布局，同时作为区域弹窗的锚点
  private LinearLayout backLayout;

  // 输入的昵称
  private String nicknameInput;

  // 之前保存的昵称
  private String nickname;

  // 输入的真实姓名
  private String realNameInput;

  // 之前保存的真实姓名
  private String realName;

  // 输入的小区名
  private String livingQuarterInput;

  // 之前保存的小区名
  private String livingQuarter;

  // 输入的详细地址名
  private String detailAddressInput;

  // 之前保存的详细地址名
  private String detailAddress;

  // 输入的生日
  String birthdayValue;

  // 之前保存的生日
  private String savedBirthday;

  // 之前保存的性别：”男“或者”女“
  private String gender;

  // 区域列表
  private ArrayList areaList;

  // 所在区域
  private LinearLayout areaLayout;

  // areaLayout的TextView
  TextView areaText;

  /**
   * Street part of a picked area; saveProfile appends it after pickedDistrict.
   */
  String pickedStreet;

  /**
   * District part of a picked area; while it is null, saveProfile sends savedArea and ignores
   * pickedStreet.
   */
  String pickedDistrict;

  // 性别，最初是男，表单打开时取显示的性别
  private String genderValue = "男";

  // 之前保存的区域，没有保存过时是上海市
  private String savedArea = "上海市";

  // 区域选择弹窗
  private CascadingRegionPopup areaPopup = null;

  /**
   * 弹出生日选择对话框（仅在SDK版本大于10时）.
   */
  private void showBirthdayPicker() {
    // The dialog is built only above API 10, and the holo theme constant it uses needs API 11; on
    // older devices a tap on the birthday row does nothing.
    if (DeviceInfo.getSdkVersion() > Build.VERSION_CODES.GINGERBREAD_MR1) {
      DatePicker datePicker = new DatePicker(this);
      AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
      builder.setTitle("选择您的生日");
      builder.setIcon(null);
      // The dialog is not cancelable and has only a positive button, so it closes only when a date
      // is confirmed.
      builder.setCancelable(false);
      builder.setView(datePicker);
      builder.setPositiveButton("确定", new DatePickerConfirmListener(this, datePicker)).create();
      builder.show();
    }
  }

  /**
   * 读取输入的值并向服务器提交个人信息.
   */
  private void saveProfile() {
    // readInputs always returns true, so a tap on submit always sends the request.
    if (readInputs()) {
      // Falls back only when no birthday was picked: a saved non-empty value is resent, and a
      // saved null or "" becomes "". Once set here, birthdayValue keeps that value for later
      // submits on the same screen.
      if (birthdayValue == null) {
        if (!"".equals(savedBirthday)) {
          if (savedBirthday == null) {
            birthdayValue = "";
          } else {
            birthdayValue = savedBirthday;
          }
        } else {
          birthdayValue = "";
        }
      }
      // The area sent is the one picked, district and street joined, else the saved one.
      // genderValue is the checked button's label.
      String area = pickedDistrict == null ? savedArea : pickedDistrict + pickedStreet;
      // Text fields the user cleared are sent as empty strings rather than their saved values,
      // since only birthday and area have a fallback.
      loadAsync(new ApiRequests().updateProfile(context, nicknameInput, genderValue, birthdayValue,
          realNameInput, area, livingQuarterInput, detailAddressInput),
          new UserInfoSaveCallback(this));
    }
  }

  /**
   * 读取各输入框的内容.
   */
  private boolean readInputs() {
    // Trimming turns an input of only spaces into an empty string.
    nicknameInput = nicknameEdit.getText().toString().trim();// 昵称
    realNameInput = realNameEdit.getText().toString().trim();// 真实姓名
    livingQuarterInput = livingQuarterEdit.getText().toString().trim();// 小区名
    detailAddressInput = detailAddressEdit.getText().toString().trim();// 详细地址（街道号）
    return true;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.lormerio.shequ.base.BaseActivity#setupViews()
   */
  @Override
  protected void setupViews() {
    setContentView(R.layout.user_accountdetail_activity);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.lormerio.shequ.base.BaseActivity#setupLayout()
   */
  @Override
  protected void setupLayout() {
    // 标题文本
    titleView = (TextView) findViewById(R.id.title_common);
    // 返回
    backLayout = (LinearLayout) findViewById(R.id.back_linearlayout_alluse);
    // 文本框（nickname）
    nicknameEdit = (EditText) findViewById(R.id.user_accountdetail_activity_nickname);
    // 文本框（realname）
    realNameEdit = (EditText) findViewById(R.id.user_accountdetail_activity_realname);
    // 文本框（livingquarter）
    livingQuarterEdit = (EditText) findViewById(R.id.user_accountdetail_activity_livingquarter);
    // 文本框（detailaddress）
    detailAddressEdit = (EditText) findViewById(R.id.user_accountdetail_activity_detailaddress);
    // 所在区域文本
    areaText = (TextView) findViewById(R.id.lh_hb_applyfor_search_area_text);
    // 单选框组（Gender）
    genderGroup = (RadioGroup) findViewById(R.id.user_accountdetail_activity_group);
    // 单选框（Male）
    maleButton = (RadioButton) findViewById(R.id.user_accountdetail_activity_male);
    // 单选框（Female）
    femaleButton = (RadioButton) findViewById(R.id.user_accountdetail_activity_female);
    // 日期文本框（Birthday）
    birthdayEdit = (EditText) findViewById(R.id.user_accountdetail_activity_mytime);
    // 日期控件布局（Birthday）
    birthdayLayout = (LinearLayout) findViewById(R.id.user_accountdetail_activity_setmytime);
    areaLayout = (LinearLayout) findViewById(R.id.lh_hb_applyfor_search_area);
    submitButton = (Button) findViewById(R.id.user_accountdetail_activity_submit);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.lormerio.shequ.base.BaseActivity#setupData()
   */
  @Override
  protected void setupData() {
    // The region list is loaded here and used later, when the first click on the area row builds
    // the popup.
    areaList = ActivityUtils.getAreaList();
    titleView.setText("个人信息设置");
    // 如果之前保存的nickname不为空字符串
    if (!"".equals(ActivityUtils.getPreference(context, AppConstants.KEY_NICKNAME))) {
      // Each block below reads its preference twice, once to test it and once to store it. A saved
      // "" leaves the field as the layout shows it and leaves the saved-value field at its
      // default.
      nickname = ActivityUtils.getPreference(context, AppConstants.KEY_NICKNAME);
      nicknameEdit.setText(nickname);
    }

    // 如果之前保存的Gender不为空字符串
    if (!"".equals(ActivityUtils.getPreference(context, AppConstants.KEY_SEX))) {
      gender = ActivityUtils.getPreference(context, AppConstants.KEY_SEX);
      // Only the exact strings 男 and 女 check a button; any other saved value leaves the group as
      // the layout set it.
      if ("男".equals(gender)) {
        maleButton.setChecked(true);
      }
      if ("女".equals(gender)) {
        femaleButton.setChecked(true);
      }
      // Called directly so genderValue takes the checked button's label without waiting for a
      // change event. If no button is checked the id is -1, no branch matches and genderValue
      // stays 男.
      onCheckedChanged(genderGroup, genderGroup.getCheckedRadioButtonId());
    }

    // 如果之前保存的Birthday不为空字符串
    if (!"".equals(ActivityUtils.getPreference(context, AppConstants.KEY_BIRTHDAY))) {
      // savedBirthday stays null when nothing is saved, and saveProfile treats null and "" alike.
      savedBirthday = ActivityUtils.getPreference(context, AppConstants.KEY_BIRTHDAY);
      birthdayEdit.setText(savedBirthday);
    }
    // 如果之前保存的area不为空字符串
    if (!"".equals(ActivityUtils.getPreference(context, AppConstants.KEY_AREA))) {
      // Replaces the 上海市 default, so a submit without a new pick sends the saved area.
      savedArea = ActivityUtils.getPreference(context, AppConstants.KEY_AREA);
      areaText.setText(savedArea);
    }
    // 如果之前保存的realname不为空字符串
    if (!"".equals(ActivityUtils.getPreference(context, AppConstants.KEY_REAL_NAME))) {
      realName = ActivityUtils.getPreference(context, AppConstants.KEY_REAL_NAME);
      realNameEdit.setText(realName);
    }
    // 如果之前保存的livingquarter不为空字符串
    if (!"".equals(ActivityUtils.getPreference(context, AppConstants.KEY_RESIDENTIAL_AREA))) {
      livingQuarter = ActivityUtils.getPreference(context, AppConstants.KEY_RESIDENTIAL_AREA);
      livingQuarterEdit.setText(livingQuarter);
    }
    // 如果之前保存的detailaddress不为空字符串
    if (!"".equals(ActivityUtils.getPreference(context, AppConstants.KEY_DETAILED_ADDRESS))) {
      detailAddress = ActivityUtils.getPreference(context, AppConstants.KEY_DETAILED_ADDRESS);
      detailAddressEdit.setText(detailAddress);
    }
  }

  /**
   * 绑定各种listener
   */
  @Override
  protected void setupListeners() {
    // 返回键
    backLayout.setOnClickListener(this);
    // 单选框组（Gender）
    genderGroup.setOnCheckedChangeListener(this);
    // 提交保存按钮
    submitButton.setOnClickListener(this);
    // 所在区域按钮
    areaLayout.setOnClickListener(this);
    // 生日按钮
    birthdayLayout.setOnClickListener(this);
  }

  /**
   * 单选框组选择事件
   */
  @Override
  public void onCheckedChanged(RadioGroup group, int id) {
    // 如果是男
    if (id == maleButton.getId()) {
      // genderValue is the button's displayed text, trimmed, so the value sent follows the label
      // in the layout.
      genderValue = maleButton.getText().toString().trim();
    }
    // 如果是女
    else if (id == femaleButton.getId()) {
      genderValue = femaleButton.getText().toString().trim();
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View v) {
    // Dispatches on view id for the four views that have this activity as their click listener;
    // other ids are ignored.
    switch (v.getId()) {
    // 所在区域的选择按钮
    case R.id.lh_hb_applyfor_search_area:
      toggleAreaPopup();
      break;
    // 返回键
    case R.id.back_linearlayout_alluse:
      ViewUtils.finishWithAnimation(this);
      break;
    // 生日的选择按钮
    case R.id.user_accountdetail_activity_setmytime:
      showBirthdayPicker();
      break;
    // 提交保存按钮
    case R.id.user_accountdetail_activity_submit:
      saveProfile();
      break;
    default:
      break;
    }
  }

  /**
   * 切换区域选择弹窗的显示状态.
   */
  private void toggleAreaPopup() {
    // The popup is built on the first click and kept. Later clicks reuse it with the same list and
    // listener and toggle it between shown and dismissed.
    if (areaPopup == null) {
      areaPopup = new CascadingRegionPopup(context, areaList);
      areaPopup.setOnRegionSelectListener(new AddressPickListener(this));
      // It drops down below backLayout, shifted 50 pixels down, rather than opening from the area
      // row that was tapped.
      areaPopup.showAsDropDown(backLayout, 0, 50);
    } else if ((areaPopup != null) && areaPopup.isShowing()) {
      areaPopup.dismiss();
    } else {
      areaPopup.showAsDropDown(backLayout, 0, 50);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The hardware back key uses the same animated finish as the on-screen back layout; other keys
    // go to super.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      ViewUtils.finishWithAnimation(this);
    } else {
      return super.onKeyDown(keyCode, event);
    }
    return true;
  }

}
