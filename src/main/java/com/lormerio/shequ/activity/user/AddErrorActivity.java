/*
 * Lets the user send a correction for an item whose module name, title and title id arrive as
 * Intent extras in setupViews. When the submit button is clicked, onClick runs validateInput,
 * which stores the trimmed correction text and contact. Only if that passes does sendCorrection
 * pack them, the item fields and the stored user id and name into a request, loaded through the
 * base class with AddErrorResultListener. The back area closes the screen with an animation.
 */
package com.lormerio.shequ.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormerio.shequ.base.BaseActivity;
import com.lormerio.shequ.net.RequestParams;
import com.lormerio.shequ.parser.ApiResponseParser;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.PhoneUtils;
import com.lormerio.yijushequ.R;

import java.util.HashMap;

/**
 * 咨讯纠错
 */
public class AddErrorActivity extends BaseActivity implements OnClickListener{
	private LinearLayout backLayout ;
	private TextView titleView;
	private Button submitButton ;
	private EditText errorEdit ;
	private EditText contactEdit;
	/**
	 * These three come from the extras "modelname", "modeltitle" and "modeltitleid". Each is null
	 * when the caller left that extra out, and is sent as it stands.
	 */
	private String moduleName;
	private String errorTitle;
	private String errorTitleGuid;
	/**
	 * Overwritten by validateInput on every submit attempt, even one that fails, so they always
	 * hold the latest trimmed input.
	 */
	private String errorPoint;
	private String contact ;

	
	/**
	 * 提交纠错内容
	 */
	private void sendCorrection(){
		// Sends the correction. It relies on validateInput having just stored the trimmed errorPoint
		// and contact, so call it only after that returns true.
		String methodName = AppConstants.METHOD_ADD_ERROR_CORRECTION  ;
		HashMap<String ,Object> params  =  new HashMap<String, Object>() ;
		params .put("EncryptionKey", AppConstants.ENCRYPTED_SECRET) ;
		// User id and name come from stored preferences, not from anything typed on this screen.
		params.put("CreatedUserID",ActivityUtils.getPreference(context, AppConstants.KEY_USER_ID)) ;
		params.put("CreateUserName", ActivityUtils.getPreference(context, AppConstants.KEY_USERNAME)) ;
		params .put("ModuleName",moduleName) ;
		params.put("ErrorTitle", errorTitle) ;
		params.put("ErrorTitleGuid", errorTitleGuid) ;
		params.put("ErrorPoint", errorPoint) ;
		params.put("Contact", contact) ;
		// The reply goes through ApiResponseParser, and the result is handed to
		// AddErrorResultListener, which is given this activity.
		RequestParams request = ActivityUtils.createRequest(methodName, params, new ApiResponseParser(), this) ;
		super.loadAsync(request, new AddErrorResultListener(this)) ;
	}
	
	/**
	 * Checks in order: the correction text is not empty, the contact is not empty, then PhoneUtils
	 * accepts the contact as a mobile or a phone number. The first failing check shows its own
	 * toast and returns false. For example, empty text with a valid number still fails on the
	 * first check.
	 */
	private boolean validateInput(){
		errorPoint = errorEdit.getText().toString().trim();
		contact = contactEdit.getText().toString().trim() ;
		if(TextUtils.isEmpty(errorPoint)){
			ToastUtils.show(context, "请填写纠错内容喔！");
		}else if(TextUtils.isEmpty(contact)){
			ToastUtils.show(context, "请输入联系方式,方便我们沟通...");
		}else if(PhoneUtils.isMobileNumber(contact)|PhoneUtils.isPhoneNumber(contact)){
			return true;
		}else{
			ToastUtils.show(context, "请输入正确的联系方式");
		}
		return false;
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.user_errorcorrection_activity) ;
		Intent intent=getIntent();
		moduleName=intent.getStringExtra("modelname");
		errorTitle=intent.getStringExtra("modeltitle");
		errorTitleGuid=intent.getStringExtra("modeltitleid");
	}

	@Override
	protected void setupLayout() {
		// findViewById only finds these views once the layout from setupViews is set, so
		// setupViews has to run first.
		submitButton = (Button) findViewById(R.id.userinfo_to_errorcorrection_senderror_button) ;
		errorEdit = (EditText) findViewById(R.id.userinfo_to_errorcorrection_edittext_youropinion) ;
		contactEdit=(EditText) findViewById(R.id.userinfo_to_errorcorrection_yourcontact);
		titleView = (TextView) findViewById(R.id.title_common) ;
		backLayout = (LinearLayout) findViewById(R.id.back_linearlayout_alluse) ;
	}

	@Override
	protected void setupData() {
		titleView.setText("纠错") ;
	}

	@Override
	protected void setupListeners() {
		submitButton.setOnClickListener(this) ;
		backLayout.setOnClickListener(this) ;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.userinfo_to_errorcorrection_senderror_button://确定按钮
			if(validateInput()){//输入合法
				sendCorrection();
			}
			break;
		case R.id.back_linearlayout_alluse: //返回按钮
			ViewUtils.finishWithAnimation(this);//返回上一个activity
			break ;
		default:
			break;
		}

	}

}
