/*
 * Shows one image, whose URL arrives in the "image_url" extra, in a zoomable PhotoView with a
 * progress wheel while it loads. onCreate runs its steps in a fixed order: the layout must be set
 * before views are looked up, and the attacher must exist before loading and listener binding use
 * it. Tapping the photo, clicking the back bar or pressing the back key finishes the activity with
 * an animation, and onDestroy releases the attacher.
 */
package com.lormerio.shequ.activity.news;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.shequ.ui.lib.imageprogress.ProgressWheel;
import com.lormerio.shequ.ui.photoview.PhotoView;
import com.lormerio.shequ.ui.photoview.PhotoViewAttacher;
import com.lormerio.yijushequ.R;

/**
 * 图片
 */
public class ImageViewActivity extends Activity {
	
	private TextView titleView;
	private LinearLayout backLayout;
	PhotoView photoView;
	private PhotoViewAttacher photoAttacher;
	ProgressWheel progressWheel;
	private String imageUrl;
	
	//读取传递的参数
	private void readIntent() {
		// Null when the caller sent no extra; the value goes unchanged to loadBigImage.
		imageUrl = getIntent().getStringExtra("image_url");
	}
	
	//初始化控件
	private void initViews() {
		titleView = (TextView) this.findViewById(R.id.title_common);
		backLayout = (LinearLayout) this.findViewById(R.id.back_linearlayout_alluse);
		photoView = (PhotoView) this.findViewById(R.id.imageview_photoview);
		progressWheel = (ProgressWheel) this.findViewById(R.id.imageview_progresswheel);
		photoAttacher = new PhotoViewAttacher(photoView);		
	}
	
	//加载图片
	private void loadImage() {
		titleView.setText("图片浏览");
		ViewUtils.loadBigImage(imageUrl, photoView, progressWheel, photoAttacher);			
	}
	
	//绑定监听器
	private void setListeners() {        
        photoAttacher.setOnPhotoTapListener(new PhotoTapListener(this));
        backLayout.setOnClickListener(new BackClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_activity_imageview);
		readIntent();
		initViews();
		loadImage();
		setListeners();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check covers a destroy that happens before initViews created the attacher.
		if(photoAttacher!=null){
			photoAttacher.cleanup();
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
        // Back is reported as handled; keys passed on to the superclass as it handled them.
        return true;
    }
}
