/*
 * Tests the news screen. Tab 0 lists news and tab 1 lists notices, each filtered by a district and
 * street picked from a popup. An article opens in the saved text size, and its picture opens a
 * viewer that closes on a tap. open and pick share the main and page fields, so pick must follow
 * open in the same test.
 */
package com.lormerio.shequ.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lormerio.shequ.WithServer;
import com.lormerio.shequ.ui.pulltorefresh.PullToRefreshListView;
import com.lormerio.shequ.util.AppConstants;
import com.lormerio.shequ.util.UserPrefs;
import com.lormerio.yijushequ.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 资讯：按区县街道看动态(7)、公告(8)，读一条(9)，看大图(10) */
public class NewsMainActivityTest extends WithServer {

	/**
	 * Set by open; the article test reads the intents started from it.
	 */
	private NewsMainActivity main;
	/**
	 * The fragment of the tab open chose, used by pick and by the label checks.
	 */
	private Fragment page;

	/** 点第index个页签，等那一页的列表从服务器载入 */
	private ListView open(int index) throws Exception {
		main = Robolectric.buildActivity(NewsMainActivity.class).setup().get();
		((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_indicator)).getChildAt(0)).getChildAt(index).performClick();
		// Relies on fragments being listed in tab order.
		page = main.getSupportFragmentManager().getFragments().get(index);
		ListView list = ((PullToRefreshListView) page.getView().findViewById(
				R.id.base_commom_listview_fragment_listview)).getRefreshableView();
		// More than one row means data has loaded, since the footer alone makes a count of one.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		return list;
	}

	/** 在区域弹窗里点第district个区县、其下第street个街道 */
	private void pick(int district, int street) {
		page.getView().findViewById(R.id.addview_news_search_district).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView districts = (ListView) popup.getContentView().findViewById(R.id.listView);
		ListView streets = (ListView) popup.getContentView().findViewById(R.id.listView2);
		// The district is clicked first; the street row is fetched only after that click.
		districts.getAdapter().getView(district, null, districts).performClick();
		streets.getAdapter().getView(street, null, streets).performClick();
	}

	private static String title(ListView list, int row) {
		View view = list.getAdapter().getView(row, null, list);
		return ((TextView) view.findViewById(R.id.news_activity_textview_title)).getText().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void newsOfAStreet() throws Exception {
		ListView list = open(0);
		// Six items plus the footer.
		assertEquals(6 + 1, list.getAdapter().getCount());
		// Second district, third street; the district and street labels are checked below.
		pick(1, 2);
		// The filter leaves one item plus the footer.
		waitFor(() -> list.getAdapter().getCount() == 1 + 1);
		assertEquals("外滩街道举办社区消防演练", title(list, 0));
		assertEquals("黄浦区", text(page.getView(), R.id.text_area));
		assertEquals("外滩街道", text(page.getView(), R.id.text_district));
	}

	@Test
	public void noticesOfADistrict() throws Exception {
		ListView list = open(1);
		assertEquals(4 + 1, list.getAdapter().getCount());
		pick(2, 0);
		waitFor(() -> list.getAdapter().getCount() == 1 + 1);
		assertEquals("暑期少儿托管班报名通知", title(list, 0));
	}

	@Test
	public void articleInTheChosenTextSizeAndItsPicture() throws Exception {
		// Stored before the activity is built, so the detail screen finds the size when it is
		// created.
		UserPrefs.putInt(RuntimeEnvironment.getApplication(), AppConstants.KEY_TEXT_SIZE, 20);
		ListView list = open(0);
		list.performItemClick(null, 1, 1);
		NewsDetailActiivty detail = Robolectric.buildActivity(NewsDetailActiivty.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		View root = detail.getWindow().getDecorView();
		assertEquals("动态详情", text(root, R.id.title_common));
		assertEquals("陆家嘴街道为老服务中心启用", text(root, R.id.news_detail_activity_title));
		assertEquals("陆家嘴街道", text(root, R.id.news_detail_activity_author));
		assertEquals("2024-07-12 14:00:00", text(root, R.id.news_detail_activity_time));
		TextView content = (TextView) root.findViewById(R.id.news_detail_activity_content);
		// The shown content starts with AppConstants.SEPARATOR before the article text.
		assertEquals(AppConstants.SEPARATOR + "中心提供日间照料、助餐和康复服务。", content.getText().toString());
		// getTextSize returns pixels, so dividing by scaledDensity gives sp again; for example,
		// 40px at a scaled density of 2 is 20sp, the stored size.
		assertEquals(20f, content.getTextSize() / detail.getResources().getDisplayMetrics().scaledDensity, 0.01f);
		leavesVolumeKeysToTheWindow(detail);

		tap(detail, R.id.news_detail_activity_photo);
		ImageViewActivity image = Robolectric.buildActivity(ImageViewActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		assertEquals("图片浏览", text(image.getWindow().getDecorView(), R.id.title_common));
		// 点一下图片关闭
		float x = image.photoView.getWidth() / 2, y = image.photoView.getHeight() / 2;
		// A down event and an up event 50 ms later at the same point form a single tap.
		image.photoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		image.photoView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
		// Advances the main looper by one second so any tap handling posted with a delay runs
		// before the check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(image.isFinishing());
	}
}
