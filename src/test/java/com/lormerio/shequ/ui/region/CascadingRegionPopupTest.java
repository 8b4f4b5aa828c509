/*
 * Drives a CascadingRegionPopup the way a user would. It picks the third district in the first
 * list and checks that the second list then holds exactly that district's streets. It then picks
 * the second street and checks what reached the select listener, and that the popup closed itself.
 * Rows are clicked through row views taken from each list's adapter, so the test relies on the
 * adapter's getView wiring the click handling onto every row view.
 */
package com.lormerio.shequ.ui.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lormerio.shequ.ui.ActivityUtils;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.yijushequ.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CascadingRegionPopupTest {

	/** 点一行：行视图上的点击监听，同用户点它 */
	private static void click(ListView list, int position) {
		ListAdapter adapter = list.getAdapter();
		// A fresh row view is asked for with no convertView, so nothing depends on the ListView
		// having laid out its children. performClick fires only a listener set on that view, not
		// the ListView's item-click listener.
		adapter.getView(position, null, list).performClick();
	}

	@Test
	public void pickedDistrictAndStreetReachTheListener() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CascadingRegionPopup popup = new CascadingRegionPopup(activity, ActivityUtils.getAreaList());
		// A one-element array lets the lambda store the item, since a lambda can only capture
		// effectively final locals.
		final RegionItem[] picked = new RegionItem[1];
		popup.setOnRegionSelectListener(item -> picked[0] = item);
		// The popup is shown first so that isShowing starts true, which gives the closing
		// assertFalse its meaning.
		popup.showAsDropDown(activity.getWindow().getDecorView());

		ListView districts = (ListView) popup.getContentView().findViewById(R.id.listView);
		ListView streets = (ListView) popup.getContentView().findViewById(R.id.listView2);
		click(districts, 2);
		// The street count must equal the row of STREET_NAMES_BY_DISTRICT at the clicked
		// district's position. This shows that the first list's position indexes the street table
		// directly.
		assertEquals(AppConstants.STREET_NAMES_BY_DISTRICT[2].length, streets.getAdapter().getCount());
		click(streets, 1);

		// The delivered item keeps the district name as its selected name, while toString gives
		// the street name picked in the second list.
		assertEquals(AppConstants.DISTRICT_NAMES[2], picked[0].getSelectedName());
		assertEquals(AppConstants.STREET_NAMES_BY_DISTRICT[2][1], picked[0].toString());
		assertFalse(popup.isShowing());
	}
}
