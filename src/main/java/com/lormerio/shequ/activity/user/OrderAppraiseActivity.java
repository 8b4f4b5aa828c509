package com.lormerio.shequ.activity.user;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormerio.shequ.base.BaseActivity;
import com.lormerio.shequ.model.OrderInfo;
import com.lormerio.shequ.net.RequestParams;
import com.lormerio.shequ.parser.ApiResponseParser;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.customeratingbar.MyRatingBarLarge;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.yijushequ.R;

import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 订单评价
 */
public class OrderAppraiseActivity extends BaseActivity implements OnClickListener{
	private OrderInfo order;
	private LinearLayout backLayout;
	private TextView titleView;
	private TextView companyView;
	private TextView addressView;
	private TextView phoneView;
	private TextView serviceTypeView;
	private MyRatingBarLarge attitudeBar;
	private MyRatingBarLarge qualityBar;
	private MyRatingBarLarge satisfactionBar;
	private EditText commentEdit;
	private Button applyButton;
	
	private String attitude;
	private String serviceQuality;
	private String satisfaction;
	private String comment;
	
	/**
	 * Sends the ratings and comment only when validateInput passes. validateInput fills the four
	 * fields used below.
	 */
	private void submitAppraisal(){
		if(validateInput()){//输入合法
			String methodName = AppConstants.METHOD_APPRAISE_ORDER  ;//方法名
			HashMap<String ,Object> params  =  new HashMap<String, Object>() ;//参数
			params.put("EncryptionKey", AppConstants.ENCRYPTED_SECRET) ;//加密字段
			params.put("UserId",ActivityUtils.getPreference(context, AppConstants.KEY_USER_ID)) ;//用户ID
			params.put("UserName", ActivityUtils.getPreference(context, AppConstants.KEY_USERNAME)) ;//用户名
			// The business name comes from the order passed in through the intent.
			params.put("BusinessName", order.getBusinessName()) ;//商家名称
			params.put("Attitude",attitude) ;//服务态度
			params.put("ServiceQuality",serviceQuality) ;//服务质量
			params.put("Satisfaction", satisfaction) ;//满意度
			params.put("Comment", comment) ;//评价内容
			params.put("EvaluationSource","APP") ;//评价来源  数据来自APP
			RequestParams request = ActivityUtils.createRequest(methodName, params, new ApiResponseParser(), this) ;//请求封装成一个RequestParams对象
			super.loadAsync(request, new OrderAppraiseResultListener(this)) ;//异步加载网络数据
		}
		
	}
	
	/**
	 * Turns the three ratings into whole-number strings and trims the comment. It checks attitude,
	 * quality, satisfaction and comment in that order and shows a tip for the first one left at
	 * zero stars or empty.
	 */
	private boolean validateInput(){
		//获取评价内容并获取评分星级
		DecimalFormat mDecimalFormat=new DecimalFormat("0");
		attitude = mDecimalFormat.format(attitudeBar.getRating());
		serviceQuality = mDecimalFormat.format(qualityBar.getRating());
		satisfaction = mDecimalFormat.format(satisfactionBar.getRating());
		comment = commentEdit.getText().toString().trim();
		if("0".equals(attitude)){
			ToastUtils.show(context, "请对服务态度做评价");
		}else if("0".equals(serviceQuality)){
			ToastUtils.show(context, "请对服务质量做评价");
		}else if("0".equals(satisfaction)){
			ToastUtils.show(context, "请对满意度做评价");
		}else if(TextUtils.isEmpty(comment)){
			ToastUtils.show(context, "请填写评价内容");
		}else{
			return true;
		}
		return false;
	}

	@Override
	protected void setupViews() {
		setContentView(R.layout.user_orderassessment_activity);
		ViewUtils.setAdjustResize(this);
		// The caller must put an OrderInfo under ORDER_BEAN. setupData and submitAppraisal read it
		// without a null check.
		order = (OrderInfo) getIntent().getSerializableExtra(AppConstants.ORDER_BEAN);
	}

	@Override
	protected void setupLayout() {
		companyView = (TextView) findViewById(R.id.userinfo_my_order_detail_activity_company);
		addressView = (TextView) findViewById(R.id.userinfo_my_order_detail_activity_address);
		phoneView = (TextView) findViewById(R.id.userinfo_my_order_detail_activity_phone);
		serviceTypeView = (TextView) findViewById(R.id.userinfo_my_order_detail_activity_servicetype);
		attitudeBar = (MyRatingBarLarge) findViewById(R.id.userinfo_my_order_detail_activity_textview_fuwutaidu_rating);
		qualityBar = (MyRatingBarLarge) findViewById(R.id.userinfo_my_order_detail_activity_textview_fuwuzhiliang_rating);
		satisfactionBar = (MyRatingBarLarge) findViewById(R.id.userinfo_my_order_detail_activity_textview_mangyidu_rating);
		commentEdit = (EditText) findViewById(R.id.userinfo_my_order_detail_activity_editext);
		applyButton = (Button) findViewById(R.id.userinfo_my_order_detail_activity_applybutton);
		titleView = (TextView) findViewById(R.id.title_common) ;
		backLayout = (LinearLayout) findViewById(R.id.back_linearlayout_alluse);
	}

	@Override
	protected void setupData() {
		titleView.setText("订单评价") ;
		// Depends on order having been read in setupViews.
		companyView.setText(order.getBusinessName());
		addressView.setText(order.getAddress());
		phoneView.setText(order.getPhone());
		serviceTypeView.setText(order.getServiceType());
	}

	@Override
	protected void setupListeners() {
		applyButton.setOnClickListener(this) ;
		backLayout.setOnClickListener(this) ;
	}

	@Override
	public void onClick(View view) {//订单评价
		switch (view.getId()) {
		case R.id.back_linearlayout_alluse: //返回按钮
			ViewUtils.finishWithAnimation(this);//返回上一个activity
			break ;
		case R.id.userinfo_my_order_detail_activity_applybutton://确定评价按钮
			submitAppraisal();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Back closes the screen with the animation instead of the default finish; other keys go to
	 * super.onKeyDown, whose result is returned.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {//覆盖后退键onKeyDown方法
		if(keyCode==KeyEvent.KEYCODE_BACK){
			ViewUtils.finishWithAnimation(this);//返回上一个activity
		}else{
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

}
