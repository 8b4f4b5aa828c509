/*
 * Shows the details of one product held in goodsBean: bindViews finds the views and sizes their
 * text from the stored preference, fillContent writes the bean's fields into them, and
 * bindListeners routes the scroll view, the consult button and the back row to this class. The
 * path menu built in initMenu offers a favourite, a share and an error report, and the error
 * report is opened only for a logged-in user. While the page scrolls, onScrollY keeps the consult
 * header at its own place until the scroll offset passes the top of the consult body, and after
 * that moves it along with the offset.
 */
package com.lormerio.shequ.activity.lifehelp;

import android.content.Intent;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormerio.shequ.activity.user.AddErrorActivity;
import com.lormerio.shequ.activity.user.LoginActivity;
import com.lormerio.shequ.base.BaseDetailActivity;
import com.lormerio.shequ.model.OldManGoodsBean;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.path.HeadScrollView;
import com.lormerio.shequ.ui.path.OnItemClickListener;
import com.lormerio.shequ.ui.path.PathView;
import com.lormerio.shequ.ui.path.ScrollYListener;
import com.lormerio.shequ.util.ActivityNavigator;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.UserPrefs;
import com.lormerio.yijushequ.R;

/**
 * Detail screen for one OldManGoodsBean received as a Serializable extra. fillContent, onItemClick
 * and onClick all dereference goodsBean, so readIntent must have stored it before any of them
 * runs.
 */
public class LHOldManGoodsDetailActivity extends BaseDetailActivity implements
		View.OnClickListener, ScrollYListener, OnItemClickListener {

	private ImageView picView;
	private ImageView fullPicView;
	private TextView describeView;
	private TextView brandView;
	private TextView typeView;
	private TextView originView;
	private TextView modelView;
	private TextView applicablePeopleView;
	private TextView marketPriceView;
	private TextView preferentialPriceView;
	private TextView contactView;
	private TextView contactPhoneView;
	private TextView boothView;
	private TextView sourceView;

	private TextView companyName;

	HeadScrollView headScrollView;
	private LinearLayout consultHeadLayout;
	private LinearLayout consultBodyLayout;
	private Button consultButton;
	private TextView titleView;
	private LinearLayout backLayout;
	/**
	 * Set only by readIntent, and it stays null if the intent carries no extra under that key.
	 * Every later use dereferences it without a check.
	 */
	private OldManGoodsBean goodsBean;
	private PathView pathView;

	/**
	 * Reads the stored text size, or 15 when none is stored, and applies it in sp to the detail
	 * text views. The title and both price views keep their layout sizes. It runs at the end of
	 * bindViews because every field it touches must already be bound.
	 */
	private void applyTextSize() {
		int tSize = UserPrefs.getInt(context, AppConstants.KEY_TEXT_SIZE, 15);
		companyName.setTextSize(tSize);
		describeView.setTextSize(tSize);
		brandView.setTextSize(tSize);
		typeView.setTextSize(tSize);
		originView.setTextSize(tSize);
		modelView.setTextSize(tSize);
		applicablePeopleView.setTextSize(tSize);
		contactView.setTextSize(tSize);
		contactPhoneView.setTextSize(tSize);
		boothView.setTextSize(tSize);
		sourceView.setTextSize(tSize);
	}

	/**
	 * Builds the menu item views through ViewUtils and registers this activity as their listener,
	 * so a tap arrives in onItemClick with the item's position.
	 */
	private void initPathView() {
		pathView = (PathView) findViewById(R.id.path);
		View[] items = ViewUtils.createPathMenu(context, pathView);
		pathView.setItems(items);
		pathView.setOnItemClickListener(this);
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.lh_oldmangoods_detail);
	}

	@Override
	public void onScrollY(int scrollY) {
		// Pins the consult header to the larger of the scroll offset and the body's top. Example:
		// with the body top at 600, scrollY 200 gives y 600, so the header stays in place, and
		// scrollY 900 gives y 900, so it moves with the scroll. Width and height are kept and only
		// the vertical position changes.
		int y = Math.max(scrollY, consultBodyLayout.getTop());
		consultHeadLayout.layout(0, y, consultHeadLayout.getWidth(), y
				+ consultHeadLayout.getHeight());
	}

	@Override
	public void onItemClick(View view, int position) {
		// Position 0 adds a favourite and 1 shares a text, both built from the company name. Any
		// position outside 0 to 2 does nothing.
		switch (position) {
		case 0:
			ActivityUtils.addFavorite(context,
					AppConstants.ELDERLY_PRODUCTS_CATEGORY,
					goodsBean.getCompanyName(), goodsBean.getId());
			break;
		case 1:
			ViewUtils.shareText("我在e居社区观看老年用品:" + goodsBean.getCompanyName()
					+ getResources().getString(R.string.app_share), context);
			break;
		case 2:
			// A user who is not logged in is sent to the login screen, and the return skips the
			// error report and its transition.
			if (!UserPrefs
					.getBoolean(context, AppConstants.KEY_IS_LOGIN)) {
				ActivityNavigator.startActivityAnimated(
						context,
						LoginActivity.class);
				return;
			}
			// The report uses the same category constant as the favourite in position 0, so both
			// refer to the item by category, company name and id.
			Intent intent = new Intent();
			intent.setClass(context,
					AddErrorActivity.class);
			intent.putExtra("modelname",
					AppConstants.ELDERLY_PRODUCTS_CATEGORY);
			intent.putExtra("modeltitle",
					goodsBean.getCompanyName());
			intent.putExtra("modeltitleid", goodsBean.getId());
			context.startActivity(intent);
			overridePendingTransition(R.anim.anim_pin_window_right_in,
					R.anim.anim_pin_window_right_out);
			break;
		default:
			break;
		}
	}

	/**
	 * 读取传递过来的数据
	 */
	@Override
	protected void readIntent() {
		// A missing extra leaves goodsBean null, and an extra of another type throws
		// ClassCastException on this cast.
		goodsBean = (OldManGoodsBean) getIntent()
				.getSerializableExtra("LHOldManGoodsBean");
	}

	/**
	 * 初始化这个activity的controls
	 */
	@Override
	protected void bindViews() {
		titleView = (TextView) findViewById(R.id.title_common);
		backLayout = (LinearLayout) findViewById(R.id.back_linearlayout_alluse);
		picView = (ImageView) findViewById(R.id.lh_omg_detail_pic);
		fullPicView=(ImageView) findViewById(R.id.lh_omg_detail_pic2);
		companyName = (TextView) findViewById(R.id.lh_omg_detail_companyname);
		describeView = (TextView) findViewById(R.id.lh_omg_detail_describe);
		brandView = (TextView) findViewById(R.id.lh_omg_detail_brand);
		typeView = (TextView) findViewById(R.id.lh_omg_detail_type);
		originView = (TextView) findViewById(R.id.lh_omg_detail_origin);
		modelView = (TextView) findViewById(R.id.lh_omg_detail_modle);
		applicablePeopleView = (TextView) findViewById(R.id.lh_omg_detail_applicablepeople);
		contactView = (TextView) findViewById(R.id.lh_omg_detail_contact);
		contactPhoneView = (TextView) findViewById(R.id.lh_omg_detail_contactphone);
		boothView = (TextView) findViewById(R.id.lh_omg_detail_booth);
		sourceView = (TextView) findViewById(R.id.lh_omg_detail_source);
		preferentialPriceView = (TextView) findViewById(R.id.lh_omg_detail_preferentialprice);
		marketPriceView = (TextView) findViewById(R.id.lh_omg_detail_marketprice);
		consultButton = (Button) findViewById(R.id.lh_omg_detail_goto_consult);
		headScrollView = (HeadScrollView) findViewById(R.id.lh_omg_detail_headscrollview);
		consultHeadLayout = (LinearLayout) findViewById(R.id.lh_omg_detail_consult_head);
		consultBodyLayout = (LinearLayout) findViewById(R.id.lh_omg_detail_consult_body);

		// A global layout listener on the root layout is called after each layout pass of the view
		// tree, not only the first one.
		View contentView = findViewById(R.id.lh_omg_detail_parent_layout);
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(
				new OldManGoodsScrollListener(this));
		applyTextSize();

	}

	/**
	 * 判断并装载数据
	 */
	@Override
	protected void fillContent() {
		titleView.setText("老年产品详情");
		companyName.setText(goodsBean.getCompanyName());
		describeView.setText(goodsBean.getDescribe());
		brandView.setText("品牌：" + goodsBean.getBrand());
		typeView.setText("类别：" + goodsBean.getType());
		originView.setText("产地：" + goodsBean.getOrigin());
		modelView.setText("型号：" + goodsBean.getModel());
		applicablePeopleView.setText(goodsBean.getApplicablePeople()); // 适用群体

		// An empty price shows a phone-consult placeholder instead of an amount. A null price
		// fails this test and is appended as the text null.
		if ("".equals(goodsBean.getPreferentialPrice())) {
			preferentialPriceView.setText("优惠价：￥电话咨询");
		} else {
			preferentialPriceView.setText("优惠价：￥" + goodsBean.getPreferentialPrice());
		}
		if ("".equals(goodsBean.getMarketPrice())) {
			marketPriceView.setText("市场价：￥电话咨询");
		} else {
			marketPriceView.setText("市场价：￥" + goodsBean.getMarketPrice());
		}
		// Adds strike-through to the market price and keeps the paint's other flags. It is applied
		// whether an amount or the placeholder is shown.
		marketPriceView.getPaint().setFlags(marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		contactView.setText("联系人：" + goodsBean.getContact());
		contactPhoneView.setText("联系电话：" + goodsBean.getContactPhone());
		boothView.setText("老年用品展台：" + goodsBean.getBooth());
		sourceView.setText("数据来源：" + goodsBean.getSource());

		// Both image views load the same URL, and only the second one goes through the variant
		// that takes a listener.
		ViewUtils.loadImage(goodsBean.getPicUrl(), picView);
		ViewUtils.loadImageWithListener(goodsBean.getPicUrl(), fullPicView);
	}

	/**
	 * 监听器绑定
	 */
	@Override
	protected void bindListeners() {
		headScrollView.setOnScrollListener(this);
		consultButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	@Override
	protected void initMenu() {
		initPathView();
	}

	/**
	 * 点击控件
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_linearlayout_alluse:
			ViewUtils.finishWithAnimation(this);
			break;
		case R.id.lh_omg_detail_goto_consult:
			// Opens the call dialog with the contact's name and phone number taken from the bean.
			ViewUtils.showCallDialogWithNumber(this, goodsBean.getContact(),
					goodsBean.getContactPhone());
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the exit animation. Other keys go to super, whose result is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ViewUtils.finishWithAnimation(this);
		} else {
			return super.onKeyDown(keyCode, event);
		}
		// Returning true marks back as handled, so super.onKeyDown never receives it and its
		// default back handling does not run as well.
		return true;
	}

}
