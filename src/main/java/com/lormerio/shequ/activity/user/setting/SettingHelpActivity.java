/*
 * Shows the help pages in a ViewPager with BannerPagerAdapter content and the depth page
 * transform. It hides the start button and attaches a page-change listener and a swipe listener
 * that share this activity's fields.
 */
package com.lormerio.shequ.activity.user.setting;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.lormerio.shequ.adapter.BannerPagerAdapter;
import com.lormerio.yijushequ.R;

public class SettingHelpActivity extends Activity {
	
	ViewPager viewPager;
	/**
	 * Written by HelpSwipeTouchListener on ACTION_DOWN and read on ACTION_UP to measure the swipe
	 * distance.
	 */
	float touchStartX;
	private Button startButton;

	private void setupViews() {
		viewPager = (ViewPager)findViewById(R.id.viewpager);
		startButton = (Button)findViewById(R.id.start_button);
		// INVISIBLE keeps the button's layout space while hiding it; nothing in this class makes
		// it visible again.
		startButton.setVisibility(View.INVISIBLE);
		viewPager.setPageTransformer(true, new DepthPageTransformer());
		viewPager.setAdapter(new BannerPagerAdapter(this));
		viewPager.setOnPageChangeListener(new HelpPageChangeListener(this));
		viewPager.setOnTouchListener(new HelpSwipeTouchListener(this));
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_activity);
        // Must run after setContentView, because each findViewById call needs the inflated
        // help_activity layout.
        setupViews();
    }

}
