/*
 * Shows one government-affairs item handed over in the intent: its title, director, legal basis,
 * application requirements and materials, procedures, charge standard, remark and modification
 * date. BaseDetailActivity drives the hooks. fillContent reads readIntent's bean and bindViews'
 * views, so both must have run first. initMenu wires up a path menu for favoriting, sharing or
 * reporting an error on the item, and adds a scroll listener. The back bar and the Back key both
 * close the page with an animation.
 */
package com.lormerio.shequ.activity.qa;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormerio.shequ.activity.user.AddErrorActivity;
import com.lormerio.shequ.activity.user.LoginActivity;
import com.lormerio.shequ.base.BaseDetailActivity;
import com.lormerio.shequ.model.GovAffairBean;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.path.MyScrollView;
import com.lormerio.shequ.ui.path.OnItemClickListener;
import com.lormerio.shequ.ui.path.PathView;
import com.lormerio.shequ.util.ActivityNavigator;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.UserPrefs;
import com.lormerio.yijushequ.R;

/**
 * 政务导航的详情页面
 */
public class QAZhengWuDetailActivity extends BaseDetailActivity implements View.OnClickListener, OnItemClickListener {
	
	/**
	 * Set only in readIntent; every text field, and the title and id used by the menu actions,
	 * come from it.
	 */
	private GovAffairBean zhengWuBean;
	
	/**
	 * titleView holds the item's own title, while titleCommonView is the page header, set to a
	 * fixed label.
	 */
	private TextView titleView, directorView, legalBasisView, requirementsView, materialsView, proceduresView,
			chargeStandardView, remarkView, modificationDateView, titleCommonView;
	private LinearLayout backLayout;
	
	/**
	 * Scales the eight body fields to the stored size, or 17 when none is saved; the item title
	 * and page header keep their layout size. It needs bindViews to have found the views first.
	 */
	private void applyTextSize() {
		int textSize = UserPrefs.getInt(context, AppConstants.KEY_TEXT_SIZE, 17);
		directorView.setTextSize(textSize);
		legalBasisView.setTextSize(textSize);
		requirementsView.setTextSize(textSize);
		materialsView.setTextSize(textSize);
		proceduresView.setTextSize(textSize);
		chargeStandardView.setTextSize(textSize);
		remarkView.setTextSize(textSize);
		modificationDateView.setTextSize(textSize);
	}

	PathView pathView;

	/** 初始化PathView（也就是更多功能） */
	private void initPath() {
		pathView = (PathView) findViewById(R.id.path);
		// onItemClick receives positions within the menu items built here.
		View[] menuViews = ViewUtils.createPathMenu(context, pathView);
		pathView.setItems(menuViews);
		pathView.setOnItemClickListener(this);
	}
	
	/** 初始化滑动监听 */
	private void initScrollListener() {
		MyScrollView scrollView = (MyScrollView) findViewById(R.id.scrollview);
		// Uses ZhengWuDetailScrollListener, unlike the DetailScrollListener of the civil-affairs
		// detail page.
		scrollView.setOnScrollListener(new ZhengWuDetailScrollListener(this));
	}
	
	@Override
	protected void setLayout() {
		setContentView(R.layout.qa_zhengwu_detail);
	}

	@Override
	public void onItemClick(View view, int position) {
		// Favorites are stored under the government-navigation category, keyed by the item's title
		// and id; positions beyond 2 do nothing.
		switch (position) {
		case 0:
			ActivityUtils.addFavorite(context, AppConstants.GOVERNMENT_NAVIGATION_CATEGORY, zhengWuBean.getTitle(), zhengWuBean.getId());
			break;

		case 1: // 分享
			// The message is the fixed prefix, then the item title, then the app_share string
			// resource.
			String questionAnswer = "我在e居社区观看政策事项:" + zhengWuBean.getTitle() + getResources().getString(R.string.app_share);
			ViewUtils.shareText(questionAnswer, context);
			break;

		case 2: // 信息纠错
			// Without a login the user is sent to LoginActivity and no error report page opens.
			if (UserPrefs.getBoolean(context, AppConstants.KEY_IS_LOGIN)) {
				Intent intent = new Intent();
				intent.setClass(context, AddErrorActivity.class);
				intent.putExtra("modelname", AppConstants.GOVERNMENT_NAVIGATION_CATEGORY);
				intent.putExtra("modeltitle", zhengWuBean.getTitle());
				intent.putExtra("modeltitleid", zhengWuBean.getId());
				context.startActivity(intent);
				// Placed after startActivity so that the right-in/right-out animations apply to
				// the opening of the report page.
				overridePendingTransition(R.anim.anim_pin_window_right_in, R.anim.anim_pin_window_right_out);
			} else {
				ActivityNavigator.startActivityAnimated(context, LoginActivity.class);
			}
			break;
		}
	}
	
	@Override
	protected void readIntent() {
		// Filled from the QAZhengWuBean extra. If the extra is absent this stays null, and
		// fillContent and the menu actions throw on first access.
		zhengWuBean = (GovAffairBean) getIntent().getSerializableExtra("QAZhengWuBean");
	}

	@Override
	protected void bindViews() {
		titleView = (TextView) findViewById(R.id.qa_zhengwu_detail_title);
		directorView = (TextView) findViewById(R.id.qa_zhengwu_detail_director);
		legalBasisView = (TextView) findViewById(R.id.qa_zhengwu_detail_legalbasis);
		requirementsView = (TextView) findViewById(R.id.qa_zhengwu_detail_applicationrequirements);
		materialsView = (TextView) findViewById(R.id.qa_zhengwu_detail_applicationmaterials);
		proceduresView = (TextView) findViewById(R.id.qa_zhengwu_detail_handlingprocedures);
		chargeStandardView = (TextView) findViewById(R.id.qa_zhengwu_detail_chargestandard);
		remarkView = (TextView) findViewById(R.id.qa_zhengwu_detail_remark);
		modificationDateView = (TextView) findViewById(R.id.qa_zhengwu_detail_modificationdate);
		titleCommonView = (TextView) findViewById(R.id.title_common);
		backLayout = (LinearLayout) findViewById(R.id.back_linearlayout_alluse);
		// 根据设置的字体大小设定textView的大小
		applyTextSize();
	}

	@Override
	protected void fillContent() {
		titleCommonView.setText("政务导航");
		titleView.setText(zhengWuBean.getTitle());
		directorView.setText(zhengWuBean.getDirector());
		legalBasisView.setText(zhengWuBean.getLegalBasis());
		requirementsView.setText(zhengWuBean.getApplicationRequirements());
		materialsView.setText(zhengWuBean.getApplicationMaterials());
		proceduresView.setText(zhengWuBean.getHandlingProcedures());
		chargeStandardView.setText(zhengWuBean.getChargeStandard());
		remarkView.setText(zhengWuBean.getRemark());
		modificationDateView.setText(zhengWuBean.getModificationDate());
	}

	@Override
	protected void bindListeners() {
		// Only the back bar gets a click listener here.
		backLayout.setOnClickListener(this);
	}

	@Override
	protected void initMenu() {
		// 初始化更多功能菜单
		initPath();
		// 初始化滑动监听
		initScrollListener();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_linearlayout_alluse:
			ViewUtils.finishWithAnimation(this);
			break;
		}
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finishWithAnimation. Other keys go to super, whose result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	ViewUtils.finishWithAnimation(this);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Returning true tells the framework that Back was consumed, so its default Back handling
        // does not also run.
        return true;
    }
	
}
