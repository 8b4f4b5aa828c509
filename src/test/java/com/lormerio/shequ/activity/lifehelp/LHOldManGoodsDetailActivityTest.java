/*
 * Opens the goods grid with the helpers from HotBusinessWaterfallFragmentTest, clicks the 轮椅 cell
 * and checks the goods detail screen. Both prices show the phone-consult text, and after the
 * dialog's 确定 is pressed the consult button dials the contact number.
 */
package com.lormerio.shequ.activity.lifehelp;

import static com.lormerio.shequ.activity.lifehelp.HotBusinessWaterfallFragmentTest.cells;
import static com.lormerio.shequ.activity.lifehelp.HotBusinessWaterfallFragmentTest.openPage;
import static com.lormerio.shequ.activity.lifehelp.LHHotBusinessDetailActivityTest.press;
import static com.lormerio.shequ.activity.lifehelp.LHPeopleFacilityDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.ui.lib.staggeredgrid.my.MyPageStaggeredGridView;
import com.lormerio.yijushequ.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** 老年用品详情：没有价格时显示电话咨询，咨询按钮拨联系电话 */
public class LHOldManGoodsDetailActivityTest extends WithServer {

	@Test
	public void showsPhoneConsultForMissingPricesAndDialsTheContact() throws Exception {
		LifeHelpMainActivity main = Robolectric.buildActivity(LifeHelpMainActivity.class).setup().get();
		MyPageStaggeredGridView grid = (MyPageStaggeredGridView) openPage(main).findViewById(R.id.lh_hotbussiness_grid_view);
		// Waits for the wanted cell rather than a count, since only that item is used.
		waitFor(() -> cells(grid).contains("轮椅"));
		// Finds the cell by its shown name because the grid keeps the server's order, and skips
		// the footer cell. The position is passed as both position and id.
		for (int i = 0; i < grid.getAdapter().getCount() - 1; i++) {
			if (text(grid.getAdapter().getView(i, null, grid), R.id.lh_oldmangoods_adapter_name).equals("轮椅")) {
				grid.performItemClick(null, i, i);
			}
		}
		// The cell click starts the detail screen from the main activity, and the screen is built
		// from that intent.
		LHOldManGoodsDetailActivity activity = Robolectric.buildActivity(LHOldManGoodsDetailActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();

		assertEquals("老年产品详情", text(activity, R.id.title_common));
		assertEquals("福寿康复用品店", text(activity, R.id.lh_omg_detail_companyname));
		// This item has no prices, so both price lines show 电话咨询 after their prefixes.
		assertEquals("优惠价：￥电话咨询", text(activity, R.id.lh_omg_detail_preferentialprice));
		assertEquals("市场价：￥电话咨询", text(activity, R.id.lh_omg_detail_marketprice));

		tap(activity, R.id.lh_omg_detail_goto_consult);
		// As on the provider screen, dialing happens only after 确定 in the confirmation dialog.
		press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:021-58882002", call.getDataString());
	}
}
