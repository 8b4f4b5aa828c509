/*
 * Tests route stepping for a driving route that starts from SonMapActivity. It sets the start
 * location in AppConfig, opens the map for an address, waits for the marker overlay, opens the
 * route screen, plans a drive and steps through the nodes with next and pre. popup reads the
 * bitmap the map shows, and node renders the expected popup the same way, so comparisons are pixel
 * equality through sameAs. Native graphics mode makes the views draw real pixels.
 */
package com.lormerio.shequ.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.util.AppConfig;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.yijushequ.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** 商家地图的“查看路线”：驾车规划后，下一步/上一步逐个节点弹出该节点的说明 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapRotueActivityTest extends WithServer {

	@Test
	public void drivingRouteStepsThroughItsNodes() throws Exception {
		// The start node's text is built from regionName, so the expected strings below must match
		// it. Latitude and longitude give the start point.
		AppConfig.regionName = "上海市徐汇区天平路街道"; // 启动页定位所得
		AppConfig.latitude = 31.19;
		AppConfig.longitude = 121.44;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SonMapActivity.class)
				.putExtra("mapname", "安心家政服务社").putExtra("mapaddress", "黄浦区河南中路88号")
				.putExtra("modeltitleid", "sra-1").putExtra("modelname", AppConstants.SERVICE_INSTITUTION_CATEGORY);
		SonMapActivity son = Robolectric.buildActivity(SonMapActivity.class, intent).setup().get();
		// One overlay means the address marker is placed; the route uses it as the destination.
		waitFor(() -> ((MapView) son.findViewById(R.id.map_detail_mapview)).getOverlays().size() == 1);
		tap(son, R.id.map_detail_goto_see_rotue);
		MapRotueActivity activity = Robolectric
				.buildActivity(MapRotueActivity.class, shadowOf(son).getNextStartedActivity()).setup().get();
		MapView map = (MapView) activity.findViewById(R.id.bmapView);

		tap(activity, R.id.drive);
		// next becomes visible once the drive has been planned.
		waitFor(() -> activity.findViewById(R.id.next).getVisibility() == View.VISIBLE);
		tap(activity, R.id.next);
		assertTrue(popup(map).sameAs(node(activity, "从上海市徐汇区天平路街道出发")));
		tap(activity, R.id.next);
		assertTrue(popup(map).sameAs(node(activity, "到达黄浦区河南中路88号")));
		// A third next on this two-node route stays on the last node, so the popup still shows the
		// arrival text.
		tap(activity, R.id.next);
		assertTrue(popup(map).sameAs(node(activity, "到达黄浦区河南中路88号")));
		tap(activity, R.id.pre);
		// Stepping back replaces the popup instead of adding another, so the map has a single
		// child.
		assertEquals(1, map.getChildCount());
		assertTrue(popup(map).sameAs(node(activity, "从上海市徐汇区天平路街道出发")));
	}

	/** The popup the map shows: a picture of the node text. */
	private static Bitmap popup(MapView map) {
		// Expects the popup to be the map's first child, an ImageView holding a BitmapDrawable.
		return ((BitmapDrawable) ((ImageView) map.getChildAt(0)).getDrawable()).getBitmap();
	}

	/** What the popup shows for this text: the node text view, drawn as the screen draws it. */
	private static Bitmap node(Activity activity, String text) {
		// Uses the same layout and background as the screen, so both bitmaps can match pixel for
		// pixel.
		TextView view = (TextView) activity.getLayoutInflater().inflate(R.layout.baidumap_rotue_custom_text_view, null);
		view.setBackgroundResource(R.drawable.baidumap_rotue_popup);
		view.setText(text);
		// Rendered through the same PopupViewFactory call, so sizes and drawing agree.
		return PopupViewFactory.getBitmapFromView(view);
	}
}
