/*
 * Lets the user pick a text size from ten rows: 12 to 20 and 22. On open it reads the stored size
 * from UserPrefs, defaulting to 14, and paints that row blue and the rest white. Tapping a row
 * writes its size under KEY_TEXT_SIZE and closes the screen, so the next open highlights the new
 * choice. The base class hooks setLayout, bindViews, initTitle and bindListeners split the setup.
 * The title and listeners depend on fields that bindViews fills. The back control and the back key
 * leave with an animation and without saving.
 */
package com.lormerio.shequ.activity.user.setting;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormerio.shequ.base.BaseSettingActivity;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.UserPrefs;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.yijushequ.R;

/**
 * 设定字体大小页面。
 */
public class SetTextSizeActivity extends BaseSettingActivity implements
		View.OnClickListener {
	// 标题
	private TextView titleView;
	// 返回按钮
	private LinearLayout backLayout;

	// 12号字
	private LinearLayout textSize12Layout;
	// 13号字
	private LinearLayout textSize13Layout;
	// 14号字
	private LinearLayout textSize14Layout;
	// 15号字
	private LinearLayout textSize15Layout;
	// 16号字
	private LinearLayout textSize16Layout;
	// 17号字
	private LinearLayout textSize17Layout;
	// 18号字
	private LinearLayout textSize18Layout;
	// 19号字
	private LinearLayout textSize19Layout;
	// 20号字
	private LinearLayout textSize20Layout;
	// 22号字
	private LinearLayout textSize22Layout;

	// 选择的字号
	private int selectedTextSize;

	/**
	 * This hook has an empty body; the setup happens in the other hooks and the work in onClick.
	 */
	@Override
	protected void onReady() {

	}

	@Override
	protected void setLayout() {
		// The layout must contain every id looked up in bindViews, otherwise findViewById returns
		// null and later calls throw.
		setContentView(R.layout.user_settextsize_activity);

	}

	/**
	 * Looks up the title, the back control and the ten size rows, then highlights the row for the
	 * stored size. Listeners are attached later in bindListeners, so the rows must already exist
	 * by then.
	 */
	@Override
	protected void bindViews() {
		// 获得标题栏
		titleView = (TextView) findViewById(R.id.title_common);
		// 获取返回按钮
		backLayout = (LinearLayout) findViewById(R.id.back_linearlayout_alluse);
		// 获取12号字布局
		textSize12Layout = (LinearLayout) findViewById(R.id.setting_textsize_12);
		// 获取13号字布局
		textSize13Layout = (LinearLayout) findViewById(R.id.setting_textsize_13);
		// 获取14号字布局
		textSize14Layout = (LinearLayout) findViewById(R.id.setting_textsize_14);
		// 获取15号字布局
		textSize15Layout = (LinearLayout) findViewById(R.id.setting_textsize_15);
		// 获取16号字布局
		textSize16Layout = (LinearLayout) findViewById(R.id.setting_textsize_16);
		// 获取17号字布局
		textSize17Layout = (LinearLayout) findViewById(R.id.setting_textsize_17);
		// 获取18号字布局
		textSize18Layout = (LinearLayout) findViewById(R.id.setting_textsize_18);
		// 获取19号字布局
		textSize19Layout = (LinearLayout) findViewById(R.id.setting_textsize_19);
		// 获取20号字布局
		textSize20Layout = (LinearLayout) findViewById(R.id.setting_textsize_20);
		// 获取22号字布局
		textSize22Layout = (LinearLayout) findViewById(R.id.setting_textsize_22);

		// Falls back to 14 when nothing is stored, so a first visit highlights the 14 row.
		int savedTextSize = UserPrefs.getInt(context,
				AppConstants.KEY_TEXT_SIZE, 14);

		// These are separate ifs rather than else-if. Because the ten values are distinct, at most
		// one block runs. A stored value outside the list, such as 21, matches no block, and every
		// row keeps its layout background.
		if (savedTextSize == 12) {
			// #3385CB marks the current size. Adding a size needs a new block here and a white
			// line for the new row in every other block.
			textSize12Layout.setBackgroundColor(Color.parseColor("#3385CB"));
			textSize13Layout.setBackgroundColor(Color.WHITE);
			textSize14Layout.setBackgroundColor(Color.WHITE);
			textSize15Layout.setBackgroundColor(Color.WHITE);
			textSize16Layout.setBackgroundColor(Color.WHITE);
			textSize17Layout.setBackgroundColor(Color.WHITE);
			textSize18Layout.setBackgroundColor(Color.WHITE);
			textSize19Layout.setBackgroundColor(Color.WHITE);
			textSize20Layout.setBackgroundColor(Color.WHITE);
			textSize22Layout.setBackgroundColor(Color.WHITE);
		}
		if (savedTextSize == 13) {
			textSize12Layout.setBackgroundColor(Color.WHITE);
			textSize13Layout.setBackgroundColor(Color.parseColor("#3385CB"));
			textSize14Layout.setBackgroundColor(Color.WHITE);
			textSize15Layout.setBackgroundColor(Color.WHITE);
			textSize16Layout.setBackgroundColor(Color.WHITE);
			textSize17Layout.setBackgroundColor(Color.WHITE);
			textSize18Layout.setBackgroundColor(Color.WHITE);
			textSize19Layout.setBackgroundColor(Color.WHITE);
			textSize20Layout.setBackgroundColor(Color.WHITE);
			textSize22Layout.setBackgroundColor(Color.WHITE);
		}
		if (savedTextSize == 14) {

			textSize12Layout.setBackgroundColor(Color.WHITE);
			textSize13Layout.setBackgroundColor(Color.WHITE);
			textSize14Layout.setBackgroundColor(Color.parseColor("#3385CB"));
			textSize15Layout.setBackgroundColor(Color.WHITE);
			textSize16Layout.setBackgroundColor(Color.WHITE);
			textSize17Layout.setBackgroundColor(Color.WHITE);
			textSize18Layout.setBackgroundColor(Color.WHITE);
			textSize19Layout.setBackgroundColor(Color.WHITE);
			textSize20Layout.setBackgroundColor(Color.WHITE);
			textSize22Layout.setBackgroundColor(Color.WHITE);
		}
		if (savedTextSize == 15) {

			textSize12Layout.setBackgroundColor(Color.WHITE);
			textSize13Layout.setBackgroundColor(Color.WHITE);
			textSize14Layout.setBackgroundColor(Color.WHITE);
			textSize15Layout.setBackgroundColor(Color.parseColor("#3385CB"));
			textSize16Layout.setBackgroundColor(Color.WHITE);
			textSize17Layout.setBackgroundColor(Color.WHITE);
			textSize18Layout.setBackgroundColor(Color.WHITE);
			textSize19Layout.setBackgroundColor(Color.WHITE);
			textSize20Layout.setBackgroundColor(Color.WHITE);
			textSize22Layout.setBackgroundColor(Color.WHITE);
		}
		if (savedTextSize == 16) {

			textSize12Layout.setBackgroundColor(Color.WHITE);
			textSize13Layout.setBackgroundColor(Color.WHITE);
			textSize14Layout.setBackgroundColor(Color.WHITE);
			textSize15Layout.setBackgroundColor(Color.WHITE);
			textSize16Layout.setBackgroundColor(Color.parseColor("#3385CB"));
			textSize17Layout.setBackgroundColor(Color.WHITE);
			textSize18Layout.setBackgroundColor(Color.WHITE);
			textSize19Layout.setBackgroundColor(Color.WHITE);
			textSize20Layout.setBackgroundColor(Color.WHITE);
			textSize22Layout.setBackgroundColor(Color.WHITE);
		}
		if (savedTextSize == 17) {

			textSize12Layout.setBackgroundColor(Color.WHITE);
			textSize13Layout.setBackgroundColor(Color.WHITE);
			textSize14Layout.setBackgroundColor(Color.WHITE);
			textSize15Layout.setBackgroundColor(Color.WHITE);
			// The statement order differs from the earlier blocks, but each of the ten rows is
			// still set exactly once, so the result has the same shape.
			textSize17Layout.setBackgroundColor(Color.parseColor("#3385CB"));
			textSize16Layout.setBackgroundColor(Color.WHITE);
			textSize18Layout.setBackgroundColor(Color.WHITE);
			textSize19Layout.setBackgroundColor(Color.WHITE);
			textSize20Layout.setBackgroundColor(Color.WHITE);
			textSize22Layout.setBackgroundColor(Color.WHITE);

		}
		if (savedTextSize == 18) {

			textSize12Layout.setBackgroundColor(Color.WHITE);
			textSize13Layout.setBackgroundColor(Color.WHITE);
			textSize14Layout.setBackgroundColor(Color.WHITE);
			textSize15Layout.setBackgroundColor(Color.WHITE);
			textSize18Layout.setBackgroundColor(Color.parseColor("#3385CB"));
			textSize16Layout.setBackgroundColor(Color.WHITE);
			textSize17Layout.setBackgroundColor(Color.WHITE);
			textSize19Layout.setBackgroundColor(Color.WHITE);
			textSize20Layout.setBackgroundColor(Color.WHITE);
			textSize22Layout.setBackgroundColor(Color.WHITE);
		}
		if (savedTextSize == 19) {

			textSize12Layout.setBackgroundColor(Color.WHITE);
			textSize13Layout.setBackgroundColor(Color.WHITE);
			textSize14Layout.setBackgroundColor(Color.WHITE);
			textSize15Layout.setBackgroundColor(Color.WHITE);
			textSize19Layout.setBackgroundColor(Color.parseColor("#3385CB"));
			textSize16Layout.setBackgroundColor(Color.WHITE);
			textSize18Layout.setBackgroundColor(Color.WHITE);
			textSize17Layout.setBackgroundColor(Color.WHITE);
			textSize20Layout.setBackgroundColor(Color.WHITE);
			textSize22Layout.setBackgroundColor(Color.WHITE);
		}
		if (savedTextSize == 20) {

			textSize12Layout.setBackgroundColor(Color.WHITE);
			textSize13Layout.setBackgroundColor(Color.WHITE);
			textSize14Layout.setBackgroundColor(Color.WHITE);
			textSize15Layout.setBackgroundColor(Color.WHITE);
			textSize20Layout.setBackgroundColor(Color.parseColor("#3385CB"));
			textSize16Layout.setBackgroundColor(Color.WHITE);
			textSize18Layout.setBackgroundColor(Color.WHITE);
			textSize19Layout.setBackgroundColor(Color.WHITE);
			textSize17Layout.setBackgroundColor(Color.WHITE);
			textSize22Layout.setBackgroundColor(Color.WHITE);
		}

		if (savedTextSize == 22) {

			textSize12Layout.setBackgroundColor(Color.WHITE);
			textSize13Layout.setBackgroundColor(Color.WHITE);
			textSize14Layout.setBackgroundColor(Color.WHITE);
			textSize15Layout.setBackgroundColor(Color.WHITE);
			textSize22Layout.setBackgroundColor(Color.parseColor("#3385CB"));
			textSize16Layout.setBackgroundColor(Color.WHITE);
			textSize18Layout.setBackgroundColor(Color.WHITE);
			textSize19Layout.setBackgroundColor(Color.WHITE);
			textSize20Layout.setBackgroundColor(Color.WHITE);
			textSize17Layout.setBackgroundColor(Color.WHITE);
		}

	}

	@Override
	protected void initTitle() {

		// Uses titleView, so bindViews must have run before this.
		titleView.setText("字体设置");
	}

	@Override
	protected void bindListeners() {
		textSize12Layout.setOnClickListener(this);
		textSize13Layout.setOnClickListener(this);
		textSize14Layout.setOnClickListener(this);
		textSize15Layout.setOnClickListener(this);
		textSize16Layout.setOnClickListener(this);
		textSize17Layout.setOnClickListener(this);
		textSize18Layout.setOnClickListener(this);
		textSize19Layout.setOnClickListener(this);
		textSize20Layout.setOnClickListener(this);
		textSize22Layout.setOnClickListener(this);
		backLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_linearlayout_alluse:
			ViewUtils.finishWithAnimation(this);
			break;
		case R.id.setting_textsize_12:
			// For example, the 12 row sets the field to 12 and stores 12. The next bindViews then
			// highlights the 12 row.
			this.selectedTextSize = 12;
			UserPrefs.putInt(context, AppConstants.KEY_TEXT_SIZE,
					this.selectedTextSize);
			this.finish();
			break;
		case R.id.setting_textsize_13:
			this.selectedTextSize = 13;
			UserPrefs.putInt(context, AppConstants.KEY_TEXT_SIZE,
					this.selectedTextSize);
			this.finish();
			break;
		case R.id.setting_textsize_14:
			this.selectedTextSize = 14;
			UserPrefs.putInt(context, AppConstants.KEY_TEXT_SIZE,
					this.selectedTextSize);
			this.finish();
			break;
		case R.id.setting_textsize_15:
			this.selectedTextSize = 15;
			UserPrefs.putInt(context, AppConstants.KEY_TEXT_SIZE,
					this.selectedTextSize);
			this.finish();
			break;
		case R.id.setting_textsize_16:
			this.selectedTextSize = 16;
			UserPrefs.putInt(context, AppConstants.KEY_TEXT_SIZE,
					this.selectedTextSize);
			this.finish();
			break;
		case R.id.setting_textsize_17:
			this.selectedTextSize = 17;
			UserPrefs.putInt(context, AppConstants.KEY_TEXT_SIZE,
					this.selectedTextSize);
			this.finish();
			break;
		case R.id.setting_textsize_18:
			this.selectedTextSize = 18;
			UserPrefs.putInt(context, AppConstants.KEY_TEXT_SIZE,
					this.selectedTextSize);
			this.finish();
			break;
		case R.id.setting_textsize_19:
			this.selectedTextSize = 19;
			UserPrefs.putInt(context, AppConstants.KEY_TEXT_SIZE,
					this.selectedTextSize);
			this.finish();
			break;
		case R.id.setting_textsize_20:
			this.selectedTextSize = 20;
			UserPrefs.putInt(context, AppConstants.KEY_TEXT_SIZE,
					this.selectedTextSize);
			this.finish();
			break;
		case R.id.setting_textsize_22:
			this.selectedTextSize = 22;
			UserPrefs.putInt(context, AppConstants.KEY_TEXT_SIZE,
					this.selectedTextSize);
			this.finish();
			break;
		// Clicks from any other id are ignored.
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ViewUtils.finishWithAnimation(this);
		} else {
			return super.onKeyDown(keyCode, event);
		}
		// Back counts as handled; a key passed to super counts as super handled it.
		return true;
	}

}
