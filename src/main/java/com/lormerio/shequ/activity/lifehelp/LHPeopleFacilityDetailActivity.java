/*
 * Shows the details of one facility passed in as a Serializable extra, on a plain Activity whose
 * onCreate runs every setup step itself. onCreate inflates the layout, stores the context, reads
 * the bean, binds the views and sizes their text, fills them, and then attaches the click
 * listeners, the path menu and the scroll listener. Each optional field has a row layout and a
 * divider line, and both are shown when the value has text and hidden together otherwise. The path
 * menu offers a favourite, a share and an error report, and a button opens a map screen with the
 * facility's name and address.
 */
package com.lormerio.shequ.activity.lifehelp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormerio.shequ.activity.map.SonMapActivity;
import com.lormerio.shequ.activity.user.AddErrorActivity;
import com.lormerio.shequ.activity.user.LoginActivity;
import com.lormerio.shequ.model.FacilityItem;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.kenburnsimageview.KenBurnsView;
import com.lormerio.shequ.ui.path.MyScrollView;
import com.lormerio.shequ.ui.path.OnItemClickListener;
import com.lormerio.shequ.ui.path.PathView;
import com.lormerio.shequ.util.ActivityNavigator;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.UserPrefs;
import com.lormerio.yijushequ.R;

public class LHPeopleFacilityDetailActivity extends Activity implements
		View.OnClickListener, OnItemClickListener {

	private TextView titleView;
	private LinearLayout backLayout;
	/**
	 * Filled by readIntent before any view is bound. fillData, onItemClick and onClick read it
	 * without a null check.
	 */
	private FacilityItem bean;

	private TextView nameView;
	private TextView addressView;
	private TextView areaView;
	private TextView staffView;
	private TextView telView;
	private TextView mainProjectView;
	private TextView contentView;
	private TextView workTimeView;
	private TextView bedNumberView;
	private TextView leaderView;
	private TextView legalPersonView;
	private TextView zipcodeView;

	private ImageView workTimeLine;
	private ImageView areaLine;
	private ImageView staffLine;
	private ImageView bedNumberLine;
	private ImageView leaderLine;
	private ImageView legalPersonLine;
	private ImageView zipcodeLine;
	private ImageView contentLine;

	private LinearLayout workTimeLayout;
	private LinearLayout areaLayout;
	private LinearLayout staffLayout;
	private LinearLayout bedNumberLayout;
	private LinearLayout leaderLayout;
	private LinearLayout legalPersonLayout;
	private LinearLayout zipcodeLayout;
	private LinearLayout contentLayout;

	PathView pathView;
	/**
	 * Holds this activity. It is assigned in onCreate before bindViews because applyTextSize
	 * passes it to UserPrefs, and it would still be null if that order were swapped.
	 */
	private Context context;
	private Button goMapButton;
	private KenBurnsView backgroundView;

	/**
	 * Label views beside each value. applyTextSize resizes them together with the values so each
	 * label matches its value.
	 */
	private TextView addressTextSizeView;
	private TextView areaTextSizeView;
	private TextView staffTextSizeView;
	private TextView telTextSizeView;
	private TextView workTimeTextSizeView;
	private TextView bedNumberTextSizeView;
	private TextView leaderTextSizeView;
	private TextView legalPersonTextSizeView;
	private TextView zipcodeTextSizeView;
	private TextView mainProjectTextSizeView;
	private TextView contentTextSizeView;

	/**
	 * 读取传递过来的数据
	 */
	private void readIntent() {
		// A missing extra leaves bean null, and fillData then throws on its first getter. An extra
		// of another type throws ClassCastException on this cast.
		bean = (FacilityItem) getIntent().getSerializableExtra(
				AppConstants.LH_PEOPLE_FACILITY_BEAN);
	}

	/**
	 * findViewById finds these views only because onCreate has already set the content view. Every
	 * field must be assigned here before the applyTextSize call at the end, because that call
	 * sizes all of them.
	 */
	private void bindViews() {
		titleView = (TextView) findViewById(R.id.title_common);
		backLayout = (LinearLayout) findViewById(R.id.back_linearlayout_alluse);

		nameView = (TextView) findViewById(R.id.lh_pf_detail_name);
		addressView = (TextView) findViewById(R.id.lh_pf_detail_address);
		areaView = (TextView) findViewById(R.id.lh_pf_detail_area);
		staffView = (TextView) findViewById(R.id.lh_pf_detail_staff);
		telView = (TextView) findViewById(R.id.lh_pf_detail_tel);
		mainProjectView = (TextView) findViewById(R.id.lh_pf_detail_mainpoject);
		contentView = (TextView) findViewById(R.id.lh_pf_detail_content);
		workTimeView = (TextView) findViewById(R.id.lh_pf_detail_worktime);
		workTimeLayout = (LinearLayout) findViewById(R.id.lh_pf_detail_worktime_ll);
		areaLayout = (LinearLayout) findViewById(R.id.lh_pf_detail_area_ll);
		staffLayout = (LinearLayout) findViewById(R.id.lh_pf_detail_staff_ll);
		workTimeLine = (ImageView) findViewById(R.id.lh_pf_detail_worktime_line);
		areaLine = (ImageView) findViewById(R.id.lh_pf_detail_area_line);
		staffLine = (ImageView) findViewById(R.id.lh_pf_detail_staff_line);

		bedNumberView = (TextView) findViewById(R.id.lh_pf_detail_bednumber);
		leaderView = (TextView) findViewById(R.id.lh_pf_detail_leader);
		legalPersonView = (TextView) findViewById(R.id.lh_pf_detail_legaperson);
		zipcodeView = (TextView) findViewById(R.id.lh_pf_detail_zipcode);
		bedNumberLine = (ImageView) findViewById(R.id.lh_pf_detail_bednumber_line);
		leaderLine = (ImageView) findViewById(R.id.lh_pf_detail_leader_line);
		legalPersonLine = (ImageView) findViewById(R.id.lh_pf_detail_legaperson_line);
		zipcodeLine = (ImageView) findViewById(R.id.lh_pf_detail_zipcode_line);
		contentLine = (ImageView) findViewById(R.id.lh_pf_detail_content_line);
		bedNumberLayout = (LinearLayout) findViewById(R.id.lh_pf_detail_bednumber_ll);
		leaderLayout = (LinearLayout) findViewById(R.id.lh_pf_detail_leader_ll);
		legalPersonLayout = (LinearLayout) findViewById(R.id.lh_pf_detail_legaperson_ll);
		zipcodeLayout = (LinearLayout) findViewById(R.id.lh_pf_detail_zipcode_ll);
		contentLayout = (LinearLayout) findViewById(R.id.lh_pf_detail_content_ll);

		backgroundView = (KenBurnsView) findViewById(R.id.lh_pf_detail_backgroud);

		goMapButton = (Button) findViewById(R.id.lh_peoplefacility_detail_gomap_button);
		addressTextSizeView = (TextView) findViewById(R.id.lh_pf_detail_address_textsize);
		areaTextSizeView = (TextView) findViewById(R.id.lh_pf_detail_area_textsize);
		staffTextSizeView = (TextView) findViewById(R.id.lh_pf_detail_staff_textsize);
		telTextSizeView = (TextView) findViewById(R.id.lh_pf_detail_tel_textsize);
		workTimeTextSizeView = (TextView) findViewById(R.id.lh_pf_detail_worktime_textsize);
		bedNumberTextSizeView = (TextView) findViewById(R.id.lh_pf_detail_bednumber_textsize);
		leaderTextSizeView = (TextView) findViewById(R.id.lh_pf_detail_leader_textsize);
		legalPersonTextSizeView = (TextView) findViewById(R.id.lh_pf_detail_legaperson_textsize);
		zipcodeTextSizeView = (TextView) findViewById(R.id.lh_pf_detail_zipcode_textsize);
		mainProjectTextSizeView = (TextView) findViewById(R.id.lh_pf_detail_mainpoject_textsize);
		contentTextSizeView = (TextView) findViewById(R.id.lh_pf_detail_content_textsize);
		applyTextSize();
	}

	// 设置字体大小

	private void applyTextSize() {
		// Uses 14 when no size is stored and applies it in sp. The name view and the title keep
		// their layout sizes.
		int tSize = UserPrefs.getInt(context, AppConstants.KEY_TEXT_SIZE, 14);
		addressView.setTextSize(tSize);
		areaView.setTextSize(tSize);
		staffView.setTextSize(tSize);
		telView.setTextSize(tSize);
		mainProjectView.setTextSize(tSize);
		contentView.setTextSize(tSize);
		workTimeView.setTextSize(tSize);
		bedNumberView.setTextSize(tSize);
		leaderView.setTextSize(tSize);
		legalPersonView.setTextSize(tSize);
		zipcodeView.setTextSize(tSize);
		addressTextSizeView.setTextSize(tSize);
		areaTextSizeView.setTextSize(tSize);
		staffTextSizeView.setTextSize(tSize);
		telTextSizeView.setTextSize(tSize);
		workTimeTextSizeView.setTextSize(tSize);
		bedNumberTextSizeView.setTextSize(tSize);
		leaderTextSizeView.setTextSize(tSize);
		legalPersonTextSizeView.setTextSize(tSize);
		zipcodeTextSizeView.setTextSize(tSize);
		mainProjectTextSizeView.setTextSize(tSize);
		contentTextSizeView.setTextSize(tSize);
	}

	/**
	 * 判断并装载数据
	 */
	private void fillData() {
		titleView.setText("便民设施");
		nameView.setText(bean.getName());
		addressView.setText(bean.getAddress());
		areaView.setText(bean.getArea());
		staffView.setText(bean.getStaff());
		telView.setText(bean.getTel());
		// The main project line is always shown, indented by leading spaces, and a null value
		// appears as the text null.
		mainProjectView.setText("         " + bean.getMainProject());
		// 占地面积
		if (!"".equals(bean.getArea()) && bean.getArea() != null) {
			// Reached only when area is neither empty nor null. The empty test alone passes null,
			// because "".equals(null) is false, so the null test is what hides a null value.
			// Example: an area of "" or null hides the row and its line, and "120" shows both and
			// sets the text.
			areaLayout.setVisibility(View.VISIBLE);
			areaLine.setVisibility(View.VISIBLE);
			areaView.setText(bean.getArea());
		} else {
			// The row and its divider are hidden together, so no line is left standing where the
			// row was.
			areaLine.setVisibility(View.GONE);
			areaLayout.setVisibility(View.GONE);
		}
		// 员工数
		if (!"".equals(bean.getStaff()) && bean.getStaff() != null) {
			staffLayout.setVisibility(View.VISIBLE);
			staffLine.setVisibility(View.VISIBLE);
			staffView.setText(bean.getStaff());
		} else {
			staffLine.setVisibility(View.GONE);
			staffLayout.setVisibility(View.GONE);
		}
		// 工作时间
		if (!"".equals(bean.getWorkTime()) && bean.getWorkTime() != null) {
			// Work time, bed number, leader, legal person, zip code and content below all follow
			// the same pattern: show the row and its line and set the text, or hide both.
			workTimeLayout.setVisibility(View.VISIBLE);
			workTimeLine.setVisibility(View.VISIBLE);
			workTimeView.setText(bean.getWorkTime());
		} else {
			workTimeLine.setVisibility(View.GONE);
			workTimeLayout.setVisibility(View.GONE);
		}
		// 床位数
		if (!"".equals(bean.getBedNumber()) && bean.getBedNumber() != null) {
			bedNumberLayout.setVisibility(View.VISIBLE);
			bedNumberLine.setVisibility(View.VISIBLE);
			bedNumberView.setText(bean.getBedNumber());
		} else {
			bedNumberLine.setVisibility(View.GONE);
			bedNumberLayout.setVisibility(View.GONE);
		}
		// 负责人
		if (!"".equals(bean.getLeader()) && bean.getLeader() != null) {
			leaderLayout.setVisibility(View.VISIBLE);
			leaderLine.setVisibility(View.VISIBLE);
			leaderView.setText(bean.getLeader());
		} else {
			leaderLine.setVisibility(View.GONE);
			leaderLayout.setVisibility(View.GONE);
		}
		// 法人代表
		if (!"".equals(bean.getLegalPerson()) && bean.getLegalPerson() != null) {
			// In this block and the next two, the layout is hidden before the line. The order of
			// the two calls does not change the result.
			legalPersonLayout.setVisibility(View.VISIBLE);
			legalPersonLine.setVisibility(View.VISIBLE);
			legalPersonView.setText(bean.getLegalPerson());
		} else {
			legalPersonLayout.setVisibility(View.GONE);
			legalPersonLine.setVisibility(View.GONE);
		}
		// 邮政编码
		if (!"".equals(bean.getZipcode()) && bean.getZipcode() != null) {
			zipcodeLayout.setVisibility(View.VISIBLE);
			zipcodeLine.setVisibility(View.VISIBLE);
			zipcodeView.setText(bean.getZipcode());
		} else {
			zipcodeLayout.setVisibility(View.GONE);
			zipcodeLine.setVisibility(View.GONE);
		}
		// 基本情况
		if (!"".equals(bean.getContent()) && bean.getContent() != null) {
			contentLayout.setVisibility(View.VISIBLE);
			contentLine.setVisibility(View.VISIBLE);
			// Content gets the same leading-space indent as the main project line.
			contentView.setText("         " + bean.getContent());
		} else {
			contentLayout.setVisibility(View.GONE);
			contentLine.setVisibility(View.GONE);
		}
		// Only an empty URL falls back to the bundled default image. There is no null test here,
		// unlike the rows above, so a null URL goes to loadImage.
		if (!"".equals(bean.getImageUrl())) {
			ViewUtils.loadImage(bean.getImageUrl(), backgroundView);
		} else {
			backgroundView.setImageDrawable(context
					.getResources()
					.getDrawable(
							R.drawable.default_big_shequ_news_imageview));
		}
	}

	private void bindListeners() {
		backLayout.setOnClickListener(this);
		goMapButton.setOnClickListener(this);
	}

	private void initPathView() {
		// Builds the menu items through ViewUtils and registers this activity as their listener,
		// so a tap arrives in onItemClick with the item's position.
		pathView = (PathView) findViewById(R.id.path);
		View[] items = ViewUtils.createPathMenu(context, pathView);
		pathView.setItems(items);
		pathView.setOnItemClickListener(this);
	}

	private void initScrollListener() {
		// Scroll changes of this view are reported to a PeopleFacilityScrollListener that holds
		// this activity.
		MyScrollView scrollView = (MyScrollView) findViewById(R.id.scrollview);
		scrollView.setOnScrollListener(new PeopleFacilityScrollListener(this));
	}

	@Override
	public void onItemClick(View view, int position) {
		// Position 0 adds a favourite and 1 shares a text, both built from the facility name. Any
		// position outside 0 to 2 does nothing.
		switch (position) {
		case 0:
			ActivityUtils.addFavorite(context,
					AppConstants.CONVENIENCE_FACILITY_CATEGORY,
					bean.getName(), bean.getId());
			break;
		case 1:
			ViewUtils.shareText("我在e居社区查看周边的便民设施:"
					+ bean.getName()
					+ getResources().getString(R.string.app_share), context);
			break;
		case 2:
			// A user who is not logged in is sent to the login screen, and the return skips the
			// error report and its transition.
			if (!UserPrefs
					.getBoolean(context, AppConstants.KEY_IS_LOGIN)) {
				ActivityNavigator
						.startActivityAnimated(
								context,
								LoginActivity.class);
				return;
			}
			Intent intent = new Intent();
			intent.setClass(context,
					AddErrorActivity.class);
			// The report uses the same category constant as the favourite in position 0, so both
			// refer to the facility by category, name and id.
			intent.putExtra("modelname",
					AppConstants.CONVENIENCE_FACILITY_CATEGORY);
			intent.putExtra("modeltitle",
					bean.getName());
			intent.putExtra("modeltitleid", bean.getId());
			context.startActivity(intent);
			overridePendingTransition(R.anim.anim_pin_window_right_in,
					R.anim.anim_pin_window_right_out);
			break;
		default:
			break;
		}
	}

	/**
	 * 点击控件
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.lh_peoplefacility_detail_gomap_button:
			// The map screen gets the name, address and id. Here modelname is the literal title
			// string, not the category constant that the menu actions use.
			Intent intent = new Intent();
			intent.setClass(context, SonMapActivity.class);
			intent.putExtra("mapname", bean.getName());
			intent.putExtra("mapaddress", bean.getAddress());
			intent.putExtra("modeltitleid", bean.getId());
			intent.putExtra("modelname", "便民设施");
			context.startActivity(intent);
			overridePendingTransition(R.anim.anim_pin_window_right_in,
					R.anim.anim_pin_window_right_out);
			break;
		case R.id.back_linearlayout_alluse:
			ViewUtils.finishWithAnimation(this);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before bindViews, because findViewById searches the inflated
		// content view.
		setContentView(R.layout.lh_peoplefacility_detail);
		context = this;
		// readIntent and bindViews must both come before fillData, because fillData reads bean and
		// writes into the bound views.
		readIntent();
		bindViews();
		fillData();
		bindListeners();
		initPathView();
		initScrollListener();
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
