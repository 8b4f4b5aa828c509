/*
 * Shows the first-run guide: a pager of banner pages with the depth transformer, and a start
 * button that HelpPageChangeListener toggles per page. Opening the screen clears the isFirstUse
 * flag that SplashActivity.goNext reads, so the guide appears only once.
 */
package com.lormerio.shequ.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.lormerio.shequ.adapter.BannerPagerAdapter;
import com.lormerio.yijushequ.R;

public class HelpActivity extends Activity {
	private ViewPager pager;
	/**
	 * Package-private so HelpPageChangeListener can change its visibility.
	 */
	Button startBtn;
	
	private void initViews() {
		pager = (ViewPager) findViewById(R.id.viewpager);
		startBtn=(Button) findViewById(R.id.start_button);
		
		
		pager.setPageTransformer(true, new DepthPageTransformer());
		pager.setAdapter(new BannerPagerAdapter(this));
		pager.setOnPageChangeListener(new HelpPageChangeListener(this));
	}

	private void markFirstUseDone() {
		SharedPreferences.Editor editor = this.getSharedPreferences("config",
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("isFirstUse", false);
		// Cleared in onCreate rather than on the button press, so leaving the guide early still
		// counts as having seen it.
		editor.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_activity);
		initViews();
		markFirstUseDone();
	}
	/**
	 * Public with a single View parameter, the shape Android requires for a handler named in a
	 * layout's onClick attribute.
	 */
	public void startButton(View v){
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		startActivity(intent);
		this.overridePendingTransition(R.anim.anim_fromright_toup6,
				R.anim.anim_down_toleft6);
		// Finishing drops the guide from the back stack, so Back in MainActivity cannot return
		// here.
		this.finish();
	}

	
}
