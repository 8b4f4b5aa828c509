/*
 * Tests the service provider detail screen, opened from the second page of LifeHelpMainActivity.
 * It checks the rating text, whether the booking button shows, the call confirmation and the map
 * intent. press walks a view tree and clicks views by their label, which is how the dialog buttons
 * are reached here; the goods detail test reuses it.
 */
package com.lormerio.shequ.activity.lifehelp;

import static com.lormerio.shequ.activity.lifehelp.LHPeopleFacilityDetailActivityTest.open;
import static com.lormerio.shequ.activity.lifehelp.LHPeopleFacilityDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.activity.map.SonMapActivity;
import com.lormerio.shequ.ui.pulltorefresh.PullToRefreshListView;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.yijushequ.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** 服务商详情：评分、打电话、地图、可预约时才有预约按钮 */
public class LHHotBusinessDetailActivityTest extends WithServer {

	/** 点对话框里写着text的按钮 */
	static void press(View view, String text) {
		// Every TextView with that exact label is clicked, so if several carry the same text, all
		// of them are clicked. Button extends TextView, so buttons match.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			view.performClick();
		}
		// Recurses depth-first into the children. For a leaf view the loop condition is false at
		// once.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			press(((ViewGroup) view).getChildAt(i), text);
		}
	}

	@Test
	public void showsRatingCallsAndOpensTheMap() throws Exception {
		LifeHelpMainActivity main = Robolectric.buildActivity(LifeHelpMainActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) main.getSupportFragmentManager().getFragments().get(1).getView()
				.findViewById(R.id.base_commom_listview_fragment_listview)).getRefreshableView();
		// Four adapter rows; open skips the last row as the footer.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		int name = R.id.lh_hotbusiness_adapter_name;
		// Two providers are opened so that both the rating text and the booking button visibility
		// can be seen in both states.
		LHHotBusinessDetailActivity other = Robolectric.buildActivity(LHHotBusinessDetailActivity.class,
				open(list, name, "徐汇清洁到家")).setup().get();
		assertEquals("3.8分", text(other, R.id.lh_hb_stat_text));
		assertEquals(View.GONE, other.findViewById(R.id.lh_hotbusiness_detail_applyfor_button).getVisibility());

		LHHotBusinessDetailActivity activity = Robolectric.buildActivity(LHHotBusinessDetailActivity.class,
				open(list, name, "洁美保洁公司")).setup().get();
		assertEquals("服务商详情", text(activity, R.id.title_common));
		leavesVolumeKeysToTheWindow(activity);
		// A provider without a rating shows 暂无评分 instead of a score.
		assertEquals("暂无评分", text(activity, R.id.lh_hb_stat_text));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.lh_hotbusiness_detail_applyfor_button).getVisibility());

		tap(activity, R.id.lh_hotbusiness_detail_callphone_button);
		// The call goes through a confirmation dialog, and only pressing its 确定 starts the
		// ACTION_CALL intent.
		press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The dialed number is the provider's phone from the server data, with the tel: scheme in
		// front.
		assertEquals("tel:021-58880002", call.getDataString());

		tap(activity, R.id.lh_hb_address_gotomap);
		Intent map = shadowOf(activity).getNextStartedActivity();
		assertEquals(SonMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("浦东新区陆家嘴环路1000号", map.getStringExtra("mapaddress"));
		// The map screen receives the address and, as its model name, the service-institution
		// category constant.
		assertEquals(AppConstants.SERVICE_INSTITUTION_CATEGORY, map.getStringExtra("modelname"));
	}
}
