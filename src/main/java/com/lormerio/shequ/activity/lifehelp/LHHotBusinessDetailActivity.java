/*
 * Shows one convenience-service business passed in the intent, with booking, calling, map
 * navigation, and a radial menu for favorite, share and error report. BaseDetailActivity drives
 * the hooks setLayout, readIntent, bindViews, fillContent, bindListeners and initMenu. The
 * business read in readIntent is used by fillContent and by every click handler. Booking and error
 * reporting open the login screen when the stored login flag is false. Label and value text sizes
 * come from a user preference.
 */
package com.lormerio.shequ.activity.lifehelp;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormerio.shequ.activity.map.SonMapActivity;
import com.lormerio.shequ.activity.user.AddErrorActivity;
import com.lormerio.shequ.activity.user.LoginActivity;
import com.lormerio.shequ.base.BaseDetailActivity;
import com.lormerio.shequ.model.BusinessBean;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.customeratingbar.MyRatingBar;
import com.lormerio.shequ.ui.kenburnsimageview.KenBurnsView;
import com.lormerio.shequ.ui.path.MyScrollView;
import com.lormerio.shequ.ui.path.OnItemClickListener;
import com.lormerio.shequ.ui.path.PathView;
import com.lormerio.shequ.util.ActivityNavigator;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.UserPrefs;
import com.lormerio.yijushequ.R;

/**
 * 便民服务商家详情
 */
public class LHHotBusinessDetailActivity extends BaseDetailActivity implements View.OnClickListener,OnItemClickListener {
	/**
	 * 背景图片
	 */
	private KenBurnsView backgroundImage;
	/**
	 * 标题
	 */
	private TextView titleView;
	/**
	 * 返回键
	 */
	private LinearLayout backLayout;

	/**
	 * 商家名
	 */
	private TextView nameView;
	/**
	 * 商家类型
	 */
	private TextView typeView;
	/**
	 * 类型textview
	 */
	private TextView typeTextView;
	/**
	 * 商家地址
	 */
	private TextView addressView;
	/**
	 * 地址textview
	 */
	private TextView addressTextView;
	/**
	 * 商家区域
	 */
	private TextView areaView;
	/**
	 * 区域textview
	 */
	private TextView areaTextView;
	/**
	 * 商家电话
	 */
	private TextView telView;
	/**
	 * 电话textview
	 */
	private TextView telTextView;
	
	/**
	 * 评分条
	 */
	private MyRatingBar ratingBar;
	/**
	 * 显示分数
	 */
	private TextView ratingText;
	/**
	 * 需要预约服务标识
	 */
	private ImageView labelImage;
	/**
	 * 申请按钮
	 */
	private Button applyButton;
	/**
	 * 打电话
	 */
	private Button callButton;

	/**
	 * 实体对象
	 */
	private BusinessBean business;

	/**
	 * 种类Id
	 */
	private int typeId;
	/**
	 * 跳到地图
	 */
	private LinearLayout mapLayout;

	/**
	 * 轮盘
	 */
	PathView pathView;
	
	/**
	 * 上下文
	 */

	/**
	 * 设置字体大小
	 */
	private void applyTextSizes() {
		// The preference defaults to 14 when unset. setTextSize(float) treats the value as sp, and
		// the same size goes to all eight type, address, area and phone views, while the name view
		// keeps its layout size.
		int textSize = UserPrefs.getInt(context, AppConstants.KEY_TEXT_SIZE, 14);
		typeView.setTextSize(textSize);
		addressView.setTextSize(textSize);
		areaView.setTextSize(textSize);
		telView.setTextSize(textSize);
		typeTextView.setTextSize(textSize);
		addressTextView.setTextSize(textSize);
		areaTextView.setTextSize(textSize);
		telTextView.setTextSize(textSize);
	}

	/**
	 * 初始化轮盘
	 */
	private void initPathView() {
		pathView = (PathView) findViewById(R.id.path);
		// ViewUtils builds the menu views; their order defines the positions handled in
		// onItemClick (0 favorite, 1 share, 2 error report).
		View[] items = ViewUtils.createPathMenu(context, pathView);
		pathView.setItems(items);
		pathView.setOnItemClickListener(this);
	}

	/**
	 * 初始化滑动监听
	 */
	private void initScrollListener() {
		MyScrollView scrollView = (MyScrollView) findViewById(R.id.scrollview);
		scrollView.setOnScrollListener(new DetailScrollListener(this));
	}

	/**
	 * 初始化
	 */
	@Override
	protected void setLayout() {
		setContentView(R.layout.lh_hotbusiness_detail);
	}

	/**
	 * 加载数据
	 */
	@Override
	protected void readIntent() {
		Intent intent = getIntent();
		// fillContent dereferences business without a check, so this extra must be present.
		business = (BusinessBean) intent.getSerializableExtra("LHHotBusinessBean");
		// A missing type id falls back to 48; the value is only passed on to the booking screen.
		typeId=intent.getIntExtra("LHHotBusinessBeanTypeID", 48);
	}

	/**
	 * 初始化组件
	 */
	@Override
	protected void bindViews() {
		titleView = (TextView) findViewById(R.id.title_common);
		backLayout = (LinearLayout) findViewById(R.id.back_linearlayout_alluse);
		nameView = (TextView) findViewById(R.id.lh_hb_name);
		typeView = (TextView) findViewById(R.id.lh_hb_businessmantype);
		addressView = (TextView) findViewById(R.id.lh_hb_address);
		areaView = (TextView) findViewById(R.id.lh_hb_businessarea);
		telView = (TextView) findViewById(R.id.lh_hb_tel);
		labelImage=(ImageView) findViewById(R.id.lh_hb_detail_label_image);
		ratingBar = (MyRatingBar) findViewById(R.id.lh_hb_stat);
		ratingText = (TextView) findViewById(R.id.lh_hb_stat_text);
		applyButton = (Button) findViewById(R.id.lh_hotbusiness_detail_applyfor_button);
		callButton = (Button) findViewById(R.id.lh_hotbusiness_detail_callphone_button);
		backgroundImage = (KenBurnsView) findViewById(R.id.lh_hb_imagebackgroud);
		mapLayout = (LinearLayout) findViewById(R.id.lh_hb_address_gotomap);
		typeTextView = (TextView) findViewById(R.id.lh_hb_businessmantype_textview);
		addressTextView = (TextView) findViewById(R.id.lh_hb_address_textview);
		areaTextView = (TextView) findViewById(R.id.lh_hb_businessarea_textview);
		telTextView = (TextView) findViewById(R.id.lh_hb_tel_textview);
		// Called last because it sets sizes on views bound just above.
		applyTextSizes();
	}

	/**
	 * 加载组件数据
	 */
	@Override
	protected void fillContent() {
		titleView.setText("服务商详情");
		nameView.setText(business.getName());
		typeView.setText(business.getBusinessType());
		addressView.setText(business.getAddress());
		areaView.setText(business.getBusinessArea());
		telView.setText(business.getTel());
		ratingBar.setRating(ActivityUtils.parseRating(business.getScore()));
		callButton.setText(business.getTel());
		// Only the exact score string "0" shows the no-rating text; any other score gets a 分
		// suffix, so "4.5" becomes "4.5分".
		if("0".equals(business.getScore())){
			ratingText.setText("暂无评分");
		}else{
			ratingText.setText(business.getScore()+"分");
		}
		// Only the exact string "true" shows the booking button and its label image. The new
		// layout params replace the XML ones with wrap_content and a 30-pixel right margin.
		if ("true".equals(business.getCanApply())) {
			labelImage.setVisibility(View.VISIBLE);
			applyButton.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0,0,30,0);
			applyButton.setLayoutParams(layoutParams);
		}else{
			applyButton.setVisibility(View.GONE);
			labelImage.setVisibility(View.GONE);
		}
		// A non-empty URL is loaded into the Ken Burns view; an empty one uses the bundled
		// background drawable.
		if (!"".equals(business.getImageUrl())) {
			ViewUtils.loadImage(business.getImageUrl(), backgroundImage);
		} else {
			backgroundImage.setImageDrawable(context
					.getResources()
					.getDrawable(
							R.drawable.user_orderlist_adapter_backgroud));
		}
	}

	/**
	 * 设置监听
	 */
	@Override
	protected void bindListeners() {
		backLayout.setOnClickListener(this);
		applyButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
		mapLayout.setOnClickListener(this);
	}

	/**
	 * 初始化轮盘和滑动监听
	 */
	@Override
	protected void initMenu() {
		initPathView();
		initScrollListener();
	}

	/**
	 * 实现OnClick接口
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回键
		case R.id.back_linearlayout_alluse:
			ViewUtils.finishWithAnimation(this);
			break;
			// 申请预约
		case R.id.lh_hotbusiness_detail_applyfor_button:
			// Without the login flag, the login screen opens and no booking screen starts.
			if (!UserPrefs.getBoolean(context, AppConstants.KEY_IS_LOGIN)) {
				ActivityNavigator.startActivityAnimated(context,
						LoginActivity.class);
			} else {
				Intent intent = new Intent(this,
						LHHotBusinessApplyForActivity.class);
				// The apply screen receives the type id and the business name under
				// APPLY_FOR_COMPANY_NAME, the key the complex apply screen reads in setupViews.
				intent.putExtra("LHHotBusinessBeanTypeID", typeId);
				intent.putExtra(AppConstants.APPLY_FOR_COMPANY_NAME, business.getName());
				ViewUtils.overrideTransition(this, true);
				startActivity(intent);
			}
			break;
		case R.id.lh_hotbusiness_detail_callphone_button:
			ViewUtils.showCallDialog(context, business.getTel());
			break;
			// 跳转到地图界面
		case R.id.lh_hb_address_gotomap:
			// The map screen gets the business name, address and id, tagged with the
			// service-institution category.
			Intent intent = new Intent();
			intent.setClass(context, SonMapActivity.class);
			intent.putExtra("mapname", business.getName());
			intent.putExtra("mapaddress", business.getAddress());
			intent.putExtra("modeltitleid", business.getId());
			intent.putExtra("modelname", AppConstants.SERVICE_INSTITUTION_CATEGORY);
			context.startActivity(intent);
			// Runs after startActivity so the slide-in animation applies to this transition.
			super.overridePendingTransition(R.anim.anim_pin_window_right_in,
					R.anim.anim_pin_window_right_out);
			break;
		default:
			break;
		}

	}

	/**
	 * 轮盘点击实现OnItemClickListener接口
	 */
	@Override
	public void onItemClick(View view, int position) {
		switch (position) {
		//收藏
		case 0:
			// The favorite is stored under the service-institution category, with the business
			// name and id.
			ActivityUtils.addFavorite(context, AppConstants.SERVICE_INSTITUTION_CATEGORY, business.getName(), business.getId());
			break;
			//分享
		case 1:
			// The share text joins a fixed phrase, the business name and the app's share string
			// resource.
			ViewUtils.shareText("我在e居社区预约服务商家:" + business.getName()
					+ getResources().getString(R.string.app_share), context);
			break;
			//纠错
		case 2:
			// Like booking, the error report requires login; it passes the same category, name and
			// id as the map screen.
			if (!UserPrefs.getBoolean(context, AppConstants.KEY_IS_LOGIN)) {
				ActivityNavigator.startActivityAnimated(context,
						LoginActivity.class);
			} else {
				Intent intent = new Intent();
				intent.setClass(context, AddErrorActivity.class);
				intent.putExtra("modelname", AppConstants.SERVICE_INSTITUTION_CATEGORY);
				intent.putExtra("modeltitle", business.getName());
				intent.putExtra("modeltitleid", business.getId());
				context.startActivity(intent);
				super.overridePendingTransition(R.anim.anim_pin_window_right_in,
						R.anim.anim_pin_window_right_out);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes with the exit animation. Every other key is passed to super, which
		// tells whether it was handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ViewUtils.finishWithAnimation(this);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
