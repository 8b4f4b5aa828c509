/*
 * Serves fragments and titles from lists set after construction. destroyItem is left empty, so the
 * superclass never removes a created fragment.
 */
package com.lormerio.shequ.adapter;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.lormerio.shequ.model.category.TextValue;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	private List titles;
	private ArrayList fragments;

	public TabPagerAdapter(android.support.v4.app.FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int pos) {
		// Returns null when no list is set, but getCount is then 0, so the pager asks for no page.
		return fragments == null ? null : (Fragment) fragments.get(pos);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// pages are kept, nothing is destroyed
	}

	public void setFragments(ArrayList fragments) {
		this.fragments = fragments;
	}
	

	public void setTitles(List titles) {
		this.titles = titles;
	}

	@Override
	public int getCount() {
		return fragments != null ? fragments.size() : 0;
	}
	@Override
	public CharSequence getPageTitle(int position) {
		// Each title is cast to TextValue and read by index, so titles needs an entry for every
		// fragment.
		return titles != null ? ((TextValue) titles.get(position)).toString() : super.getPageTitle(position);
	}

}
