/*
 * Shows one civil-affairs Consultation handed over in the intent: its writer, question, answer and
 * creation time, with question and answer sized by the user's text-size preference.
 * BaseDetailActivity drives the hooks. fillContent needs both readIntent's bean and bindViews'
 * views, so those must run before it. initMenu wires up a path menu whose items favorite, share or
 * report an error on the question, and adds a scroll listener on the scroll view. The footer
 * button and the phone icon both open the hotline call dialog.
 */
package com.lormerio.shequ.activity.qa;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormerio.shequ.activity.user.AddErrorActivity;
import com.lormerio.shequ.activity.user.LoginActivity;
import com.lormerio.shequ.base.BaseDetailActivity;
import com.lormerio.shequ.model.Consultation;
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
 * 便民问答的详情页面
 */
public class QAMingZhengDetailActivity extends BaseDetailActivity implements View.OnClickListener ,OnItemClickListener {

	/**
	 * Set only in readIntent; it supplies every displayed field, and the title and id passed by
	 * the favorite, share and error-report actions.
	 */
	private Consultation mingZhengBean;

	private TextView writerView, questionView, answerView, creationTimeView, titleView;
	private LinearLayout backLayout;
	private Button footerButton;
	private ImageView callPhoneImage;

	/**
	 * Falls back to 17 when no size is stored; the writer and creation time keep their layout
	 * size. It needs bindViews to have found both views first.
	 */
	private void applyTextSize() {
		int textSize = UserPrefs.getInt(context, AppConstants.KEY_TEXT_SIZE, 17);
		questionView.setTextSize(textSize);
		answerView.setTextSize(textSize);
	}

	PathView pathView;

	/** 初始化PathView（也就是更多功能） */
	private void initPath() {
		pathView = (PathView) findViewById(R.id.path);
		// The menu items built here are the ones whose positions onItemClick receives.
		View[] menuViews = ViewUtils.createPathMenu(context, pathView);
		pathView.setItems(menuViews);
		pathView.setOnItemClickListener(this);
	}

	/** 初始化滑动监听 */
	private void initScrollListener() {
		MyScrollView scrollView = (MyScrollView) findViewById(R.id.scrollview);
		scrollView.setOnScrollListener(new DetailScrollListener(this));
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.qa_mingzheng_detail);
	}

	// 更多功能菜单的点击处理
	@Override
	public void onItemClick(View view, int position) {
		// Positions other than 0, 1 and 2 fall through with no effect.
		switch (position) {
		case 0:
			ActivityUtils.addFavorite(context, AppConstants.CIVIL_AFFAIRS_INTERPRETATION_CATEGORY, mingZhengBean.getQuestion(), mingZhengBean.getId());
			break;

		case 1: // 分享
			// The message is the fixed prefix, then the question text, then the app_share string
			// resource.
			String questionAnswer = "我在e居社区观看便民问答:" + mingZhengBean.getQuestion() + getResources().getString(R.string.app_share);
			ViewUtils.shareText(questionAnswer, context);
			break;

		case 2: // 信息纠错
			// Error reports need a login; without one the user is sent to LoginActivity instead
			// and no report page opens.
			if (UserPrefs.getBoolean(context, AppConstants.KEY_IS_LOGIN)) {
				Intent intent = new Intent();
				intent.setClass(context, AddErrorActivity.class);
				intent.putExtra("modelname", AppConstants.CIVIL_AFFAIRS_INTERPRETATION_CATEGORY);
				intent.putExtra("modeltitle", mingZhengBean.getQuestion());
				intent.putExtra("modeltitleid", mingZhengBean.getId());
				context.startActivity(intent);
				// Called right after startActivity so that the right-in/right-out animations apply
				// to this transition.
				overridePendingTransition(R.anim.anim_pin_window_right_in, R.anim.anim_pin_window_right_out);
			} else {
				ActivityNavigator.startActivityAnimated(context, LoginActivity.class);
			}
			break;
		}
	}

	@Override
	protected void readIntent() {
		// Filled from the QAMingZhengBean extra that the search page puts. If the extra is absent
		// this stays null, and fillContent and the menu actions throw on first access.
		mingZhengBean = (Consultation) getIntent().getSerializableExtra("QAMingZhengBean");
	}

	@Override
	protected void bindViews() {
		writerView = (TextView) findViewById(R.id.qa_mingzheng_detail_writer);
		questionView = (TextView) findViewById(R.id.qa_mingzheng_detail_question);
		answerView = (TextView) findViewById(R.id.qa_mingzheng_detail_answer);
		creationTimeView = (TextView) findViewById(R.id.qa_mingzheng_detail_creationtime);
		titleView = (TextView) findViewById(R.id.title_common);
		backLayout = (LinearLayout) findViewById(R.id.back_linearlayout_alluse);
		footerButton = (Button) findViewById(R.id.qa_mingzheng_detail_footer_button);
		callPhoneImage = (ImageView) findViewById(R.id.qa_mingzheng_detail_callphone_imageview);

		// 根据设置的字体大小设定textView的大小
		applyTextSize();
	}

	@Override
	protected void fillContent() {
		// The header title is fixed; only the body fields come from the bean.
		titleView.setText("民政解读");
		writerView.setText(mingZhengBean.getWriter());
		questionView.setText(mingZhengBean.getQuestion());
		answerView.setText(mingZhengBean.getAnswer());
		creationTimeView.setText(mingZhengBean.getCreationTime());
	}

	@Override
	protected void bindListeners() {
		backLayout.setOnClickListener(this);
		footerButton.setOnClickListener(this);
		callPhoneImage.setOnClickListener(this);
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
		case R.id.qa_mingzheng_detail_callphone_imageview:
			ViewUtils.showCallDialogWithNumber(this, AppConstants.HOTLINE_LABEL, AppConstants.HOTLINE_NUMBER);
			break;
		case R.id.qa_mingzheng_detail_footer_button:
			ViewUtils.showCallDialogWithNumber(this, AppConstants.HOTLINE_LABEL, AppConstants.HOTLINE_NUMBER);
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
        // Returning true marks Back as consumed, so the framework's default Back handling does not
        // also run.
        return true;
    }
}
