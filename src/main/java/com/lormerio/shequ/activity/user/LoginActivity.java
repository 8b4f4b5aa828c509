/*
 * Signs the user in with a name and password. Clicking login runs validateInput, which stores the
 * trimmed fields and shows a toast for the first missing one. Only after it passes is a login
 * request built, parsed by UserParser and loaded through the base class with LoginResultCallback.
 * The other clickable views open registration step one, open password recovery, or close the
 * screen with an animation.
 */
package com.lormerio.shequ.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormerio.shequ.activity.user.register.GetBackPasswordActivity;
import com.lormerio.shequ.activity.user.register.RegisterStepOneActivity;
import com.lormerio.shequ.base.BaseActivity;
import com.lormerio.shequ.net.RequestParams;
import com.lormerio.shequ.parser.UserParser;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.util.ActivityNavigator;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.yijushequ.R;

import java.util.HashMap;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements OnClickListener{
	//组件视图声明
	private TextView registerView ;
	private EditText nicknameEdit ;
	private EditText passwordEdit ;
	private Button loginButton ;
	private TextView forgetPasswordView ;
	private LinearLayout backLayout ;
	private TextView titleView ;

	//变量声明
	private String userName ;
	/**
	 * Filled by validateInput on each login attempt, whether or not the check passes.
	 */
	private String password ;


	//-----Methods Start-----------
	private void login() {
		// Nothing is sent unless both fields pass. validateInput also stores the trimmed values used
		// below.
		if(validateInput()){
			String methodName = AppConstants.METHOD_USER_LOGIN ;
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("EncryptionKey",AppConstants.ENCRYPTED_SECRET);
			params.put("UserGuid", "");
			params.put("UserName", userName);
			// The password is trimmed in validateInput, so leading or trailing spaces are never
			// sent.
			params.put("UserPwd", password);
			params.put("code",1);
			// UserParser reads the reply, and LoginResultCallback, which is given this activity,
			// handles the parsed result.
			RequestParams request = ActivityUtils.createRequest(methodName, params, new UserParser(), this) ;
			super.loadAsync(request, new LoginResultCallback(this)) ;//异步加载网络数据
		}
	}

	/**
	 * 校验输入是否合法
	 * @return true为合法  false为不合法
	 */
	private boolean validateInput() {
		userName = nicknameEdit.getText().toString().trim();//昵称
		password = passwordEdit.getText().toString().trim();//密码
		
		// The name is checked before the password, so with both fields empty only the name tip
		// shows.
		if(TextUtils.isEmpty(userName)){//昵称不能为空
			ToastUtils.show(context, "请填入用户姓名");
		}else if(!TextUtils.isEmpty(password)){//密码非空
			return true ;
		}else {//密码为空
			ToastUtils.show(context, "请填入密码");
		}
		return false;
	}
	//-----Methods End-------------
	
	
	//----Override Methods Start---
	@Override
	protected void setupViews() {
		setContentView(R.layout.user_login_activity) ;
	}

	@Override
	protected void setupLayout() {
		// findViewById finds these views only after setupViews has set the login layout, so
		// setupViews must run first.
		registerView = (TextView) findViewById(R.id.user_login_buttonregister);
		nicknameEdit = (EditText) findViewById(R.id.login_edittext_nickname) ;
		passwordEdit = (EditText) findViewById(R.id.login_edittext_password) ;
		loginButton = (Button) findViewById(R.id.login_button_login) ;
		forgetPasswordView = (TextView) findViewById(R.id.login_textview_forget_password) ;
		titleView = (TextView) findViewById(R.id.title_common) ;
		backLayout = (LinearLayout) findViewById(R.id.back_linearlayout_alluse) ;

	}

	@Override
	protected void setupData() {
		titleView.setText("用户登录") ;
	}

	@Override
	protected void setupListeners() {
		// All four clickable views share this activity as listener; onClick tells them apart by
		// view id.
		registerView.setOnClickListener(this);
		loginButton.setOnClickListener(this) ;
		backLayout.setOnClickListener(this) ;
		forgetPasswordView.setOnClickListener(this) ;
	}

	@Override
	public void onClick(View view) {
		// Ids other than the four below fall through to default and do nothing.
		switch (view.getId()) {
		case R.id.login_button_login://登录按钮
			login();
			break;
		case R.id.user_login_buttonregister:
			// Registration and password recovery are started through ActivityNavigator with its
			// animated start, passing the activity class to open.
			ActivityNavigator.startActivityAnimated(context, RegisterStepOneActivity.class);
			break ;
		case R.id.login_textview_forget_password://忘记密码
			ActivityNavigator.startActivityAnimated(context, GetBackPasswordActivity.class) ;
			break ;
		case R.id.back_linearlayout_alluse: //返回按钮
			ViewUtils.finishWithAnimation(this);//返回上一个activity
			break ;
		default:
			break;
		}
	}
	//----Override Methods end-----

}
