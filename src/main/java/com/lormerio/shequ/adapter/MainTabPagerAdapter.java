/*
 * Turns four activities into ViewPager pages. Each is started in the group's LocalActivityManager
 * and its decor view is kept in array order, which is also page order. Pages attach and detach
 * those same views.
 */
package com.lormerio.shequ.adapter;

import android.app.ActivityGroup;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lormerio.shequ.activity.lifehelp.LifeHelpMainActivity;
import com.lormerio.shequ.activity.news.NewsMainActivity;
import com.lormerio.shequ.activity.project.ProjectMainActivity;
import com.lormerio.shequ.activity.qa.QAMainActivity;

import java.util.ArrayList;

/**
 * Hosts the decor views of the main tab activities, started inside the given ActivityGroup.
 */
public class MainTabPagerAdapter extends PagerAdapter {
	Class[] activities = { LifeHelpMainActivity.class, QAMainActivity.class, ProjectMainActivity.class, NewsMainActivity.class};
	/**
	 * Holds one decor view per entry of activities, at the same index, so getCount's
	 * activities.length matches this list's size.
	 */
	ArrayList views = new ArrayList();

	/**
	 * All four activities start here, in the hosting group, before any page is shown.
	 */
	public MainTabPagerAdapter(ActivityGroup group) {
		for (Class activityClass : activities) {
			View view = group.getLocalActivityManager().startActivity(activityClass.getName(), new Intent(group, activityClass)).getDecorView();
			views.add(view);
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = (View) views.get(position);

		container.addView(v);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object view) {
		// Removing the view does not finish its activity. instantiateItem re-adds this same view,
		// and it must be detached first because a view can have only one parent.
		View v = (View) view;
		
		container.removeView(v);
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		return view == o;
	}

	@Override
	public int getCount() {
		return activities.length;
	}
}
