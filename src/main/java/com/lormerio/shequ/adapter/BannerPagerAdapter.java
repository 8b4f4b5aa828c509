/*
 * Supplies a ViewPager with five image pages, all built once in the constructor. instantiateItem
 * attaches the prebuilt view at a position, destroyItem detaches it, and the view itself serves as
 * the page key.
 */
package com.lormerio.shequ.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {
	/**
	 * Holds the prebuilt pages in position order; getCount and instantiateItem both index into it.
	 */
	ArrayList images;
	private Context context;

	public BannerPagerAdapter(Context context) {
		this.context = context;
		ArrayList list = new ArrayList<ImageView>();
		for (int i = 0; i < 5; i++) {
			ImageView imageView= new ImageView(this.context);
			// five consecutive banner drawables
			imageView.setBackgroundResource(2130837543+i);
			list.add(imageView);
		}
		
		this.images = list;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView v = (ImageView) images.get(position);

		container.addView(v);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		return view == o;
	}

	@Override
	public int getCount() {
		return images.size();
	}
}
