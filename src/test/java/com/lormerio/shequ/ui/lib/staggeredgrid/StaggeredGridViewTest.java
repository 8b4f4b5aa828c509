/*
 * Lays out a StaggeredGridView at a fixed size with a HeightAdapter and checks where each child
 * lands and which item a tap selects. HeightAdapter turns a list of heights into plain views of
 * those heights. The layout helper measures and places a view with exact specs, and the touch
 * helper sends one synthetic MotionEvent. MyPageStaggeredGridViewTest reuses all three.
 */
package com.lormerio.shequ.ui.lib.staggeredgrid;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StaggeredGridViewTest {

    /** Items of the given heights, in pixels. */
    public static class HeightAdapter extends BaseAdapter {
        /**
         * The list is public and mutable so tests can add items after construction; the adapter
         * then has to be notified of the change.
         */
        public final ArrayList<Integer> heights = new ArrayList<Integer>();

        public HeightAdapter(int count, int height) {
            for (int i = 0; i < count; i++) {
                heights.add(height);
            }
        }

        @Override
        public int getCount() {
            return heights.size();
        }

        @Override
        public Object getItem(int position) {
            return heights.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are simply positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled view when one is given; only the layout params change, so rows
            // differ only in height.
            View view = convertView != null ? convertView : new View(parent.getContext());
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heights.get(position)));
            return view;
        }
    }

    public static void layout(View grid, int width, int height) {
        // EXACTLY specs force the view to the given size, whatever size it would choose for
        // itself.
        grid.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, width, height);
    }

    public static void touch(View view, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // The event uses the same down time and event time and no meta state, and it is recycled
        // once dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void placesEachItemInTheShortestColumnAndClicksTheOneTapped() {
        HeightAdapter adapter = new HeightAdapter(0, 0);
        // Starts from an empty adapter so the heights can be listed in the order they will be
        // placed.
        for (int height : new int[]{100, 50, 30, 80, 40}) {
            adapter.heights.add(height);
        }
        StaggeredGridView grid = new StaggeredGridView(RuntimeEnvironment.getApplication());
        grid.setAdapter(adapter);
        final int[] clicked = {-1};
        grid.setOnItemClickListener((parent, view, position, id) -> clicked[0] = position);
        layout(grid, 200, 1000);

        // columns 100 px wide; tops: left 0, 100; right 0, 50, 80
        int[][] expected = {{0, 0}, {100, 0}, {100, 50}, {100, 80}, {0, 100}};
        assertEquals(5, grid.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals("left of " + i, expected[i][0], grid.getChildAt(i).getLeft());
            assertEquals("top of " + i, expected[i][1], grid.getChildAt(i).getTop());
        }

        // x 150 falls in the right column, and y 120 lies inside item 3, which spans 80 to 160, so
        // position 3 is the one clicked.
        touch(grid, MotionEvent.ACTION_DOWN, 150, 120);
        touch(grid, MotionEvent.ACTION_UP, 150, 120);
        assertEquals(3, clicked[0]);
    }
}
