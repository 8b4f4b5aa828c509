/*
 * Detail screen for one Article passed in the "NewsBean" extra. It fills in the title, author,
 * time, text and a photo shown only when a URL is set, sizes the text from a saved preference, and
 * adds a path menu for favorite, share and error report. Its work is split into BaseDetailActivity
 * hook methods (layout, intent reading, view binding, filling, listeners, menu). Scrolling the
 * page folds or unfolds that menu through NewsScrollListener, and tapping the photo opens
 * ImageViewActivity with its URL.
 */
package com.lormerio.shequ.activity.news;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormerio.shequ.activity.user.AddErrorActivity;
import com.lormerio.shequ.activity.user.LoginActivity;
import com.lormerio.shequ.base.BaseDetailActivity;
import com.lormerio.shequ.model.Article;
import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.path.MyScrollView;
import com.lormerio.shequ.ui.path.OnItemClickListener;
import com.lormerio.shequ.ui.path.PathView;
import com.lormerio.shequ.util.ActivityNavigator;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.DensityUtils;
import com.lormerio.shequ.util.UserPrefs;
import com.lormerio.yijushequ.R;

/**
 * 消息动态详情页
 */
public class NewsDetailActiivty extends BaseDetailActivity implements View.OnClickListener, OnItemClickListener {
	
	private Article newsBean;
	private TextView titleView;
	private TextView authorView;
	private TextView timeView;
	private ImageView photoView;
	private TextView contentView;
	private TextView commonTitleView;
	private LinearLayout backLayout;
	PathView pathView;
		
	//应用文本大小
	private void applyTextSize(){
		// Reads the saved text size, defaulting to 17 when none is stored; setTextSize treats the
		// number as scaled pixels.
		int textSize = UserPrefs.getInt(context, AppConstants.KEY_TEXT_SIZE, 17);
		contentView.setTextSize(textSize);
	}
	
	//自动填充内容
	private void setContent() {
		String content = newsBean.getContent();
		// Replaces each literal two-character "/n" with a real line break and prefixes
		// AppConstants.SEPARATOR, so "a/nb" shows as two lines.
		contentView.setText(AppConstants.SEPARATOR + content.replace("/n", "\n"));
	}
	
	//根据屏幕大小来设置图片高度
	private void adjustImageHeight(){		
		LinearLayout.LayoutParams layoutParams = 
				(LinearLayout.LayoutParams) photoView.getLayoutParams();
		layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
		// Fixes the photo at 200 dp converted to pixels for this screen, at full width.
		layoutParams.height = DensityUtils.dipToPx(this, 200.0F);
		photoView.setLayoutParams(layoutParams);
	}
	
	//读取传递过来的参数
	@Override
	protected void readIntent() {	
		// The key "NewsBean" must match the one used by NewsListFragment and NoticeListFragment.
		// Every later method dereferences newsBean.
		newsBean = (Article) getIntent().getSerializableExtra(
				"NewsBean");
	}
	
	//初始化控件
	@Override
	protected void bindViews() {
		titleView = (TextView) this.findViewById(R.id.news_detail_activity_title);
		authorView = (TextView) this.findViewById(R.id.news_detail_activity_author);
		timeView = (TextView) this.findViewById(R.id.news_detail_activity_time);
		photoView = (ImageView) this.findViewById(R.id.news_detail_activity_photo);
		contentView = (TextView) this.findViewById(R.id.news_detail_activity_content);
		
		commonTitleView = (TextView) this.findViewById(R.id.title_common);
		backLayout = (LinearLayout) this.findViewById(R.id.back_linearlayout_alluse);
		
		// Runs here because contentView must already be found.
		applyTextSize();			
	}
	
	//加载内容
	@Override
	protected void fillContent() {
		commonTitleView.setText("动态详情");
		titleView.setText(newsBean.getTitle());	
		authorView.setText(newsBean.getAuthor());
		timeView.setText(newsBean.getTime());
		setContent();
		adjustImageHeight();
		
		// Only an exactly empty URL hides the photo; any other value, null included, takes the
		// load branch.
		if("".equals(newsBean.getImageUrl())){
			photoView.setVisibility(View.GONE);
		}else{
			photoView.setVisibility(View.VISIBLE);
			ViewUtils.loadImage(newsBean.getImageUrl(), photoView);
		}		
	}
	
	//绑定监听器
	@Override
	protected void bindListeners() {
		// Both views share onClick, which tells them apart by id.
		backLayout.setOnClickListener(this);		
		photoView.setOnClickListener(this);
	}
	
	//初始化Path菜单
	private void initPath() {
		pathView = (PathView) findViewById(R.id.path);
		// onItemClick maps the menu positions 0, 1 and 2 to favorite, share and error report.
		View[] items = ViewUtils.createPathMenu(context, pathView);
		pathView.setItems(items);
		pathView.setOnItemClickListener(this);		
	}
	
	//初始化滚动屏幕
	private void initScroll(){
		MyScrollView scrollView = (MyScrollView) findViewById(R.id.scrollview);
		// initPath sets pathView, which the listener reads on each scroll.
		scrollView.setOnScrollListener(new NewsScrollListener(this));
	}
	
	//设置页面
	@Override
	protected void initMenu() {
		initPath();
		initScroll();			
	}
	
	//设置内容视区
	@Override
	protected void setLayout() {
		setContentView(R.layout.news_detail_activity);		
	}
	
	//监听点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_linearlayout_alluse:
			ViewUtils.finishWithAnimation(this);
			break;
		case R.id.news_detail_activity_photo:
			// The key "image_url" must match the one ImageViewActivity reads.
			String imageUrl = newsBean.getImageUrl();
			Intent intent = new Intent(context, ImageViewActivity.class);
			//把传的数据放进intent
			intent.putExtra("image_url", imageUrl);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
		
	//返回键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	ViewUtils.finishWithAnimation(this);
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
        // Back counts as consumed; other keys as super handled them.
        return true;
    }

	//点击Path菜单事件
	@Override
	public void onItemClick(View v, int position) {
		switch (position) {
		case 0:				
			// Stores a favorite under the news category, keyed by the article title and id.
			ActivityUtils.addFavorite(context,
						AppConstants.NEWS_CATEGORY,
						newsBean.getTitle(),
						newsBean.getTitleId()
			);
			break;
		case 1:
			ViewUtils.shareText(
					"我在e居社区观看信息动态:"+
					newsBean.getTitle()+ 
					getResources().getString(R.string.app_share), 
					context
			);
			break;
		case 2:
			// Users who are not logged in are sent to login instead of the report form.
			if(!UserPrefs.getBoolean(context,AppConstants.KEY_IS_LOGIN)){
				ActivityNavigator.startActivityAnimated(context, LoginActivity.class);
			}else{
				Intent intent = new Intent();
				intent.setClass(context, AddErrorActivity.class);
				// Passes the module label plus the article title and id to the report screen.
				intent.putExtra("modelname", "信息动态");
				intent.putExtra("modeltitle", newsBean.getTitle());
				intent.putExtra("modeltitleid", newsBean.getTitleId());
				context.startActivity(intent);
				// Applies the slide-in transition to the launch just made.
				overridePendingTransition(R.anim.anim_pin_window_right_in,R.anim.anim_pin_window_right_out);
			}
			break;
		default:
			break;
		}			
	}
}
