/*
 * Drags a MyPageStaggeredGridView to its end and counts the load-next callbacks. There must be one
 * per page and none while a page is loading. Another must come once more items have arrived and
 * setState(LoadState.Idle) has been called. The test reuses HeightAdapter and the layout and touch
 * helpers from StaggeredGridViewTest.
 */
package com.lormerio.shequ.ui.lib.staggeredgrid.my;

import static com.lormerio.shequ.ui.lib.staggeredgrid.StaggeredGridViewTest.layout;
import static com.lormerio.shequ.ui.lib.staggeredgrid.StaggeredGridViewTest.touch;
import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.lormerio.shequ.ui.lib.staggeredgrid.StaggeredGridViewTest.HeightAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MyPageStaggeredGridViewTest {

    private static void dragUp(MyPageStaggeredGridView grid) {
        // A drag from y 490 to 0 on a grid 500 px tall moves the content up by 490 px. That is
        // more than the 100 px of the first page's rows that lie below the bottom edge.
        touch(grid, MotionEvent.ACTION_DOWN, 100, 490);
        touch(grid, MotionEvent.ACTION_MOVE, 100, 470);
        touch(grid, MotionEvent.ACTION_MOVE, 100, 0);
        touch(grid, MotionEvent.ACTION_UP, 100, 0);
    }

    @Test
    public void reachingTheEndAsksForTheNextPageOncePerPage() {
        MyPageStaggeredGridView grid = new MyPageStaggeredGridView(RuntimeEnvironment.getApplication());
        final int[] loads = {0};
        grid.setLoadNextListener(() -> loads[0]++);
        // 20 items of 60 px in two columns: 600 px, plus the footer
        HeightAdapter adapter = new HeightAdapter(20, 60);
        grid.setAdapter(adapter);
        layout(grid, 200, 500);
        assertEquals(0, loads[0]);

        dragUp(grid);
        assertEquals(1, loads[0]);
        dragUp(grid);
        // The grid stays in its loading state until setState is called, so reaching the end again
        // asks for nothing.
        assertEquals("no second request while loading", 1, loads[0]);

        // the next page arrives below; its end asks again
        for (int i = 0; i < 20; i++) {
            adapter.heights.add(60);
        }
        adapter.notifyDataSetChanged();
        // Returning to Idle is what allows the next end to ask again; the layout after it places
        // the new rows.
        grid.setState(LoadState.Idle);
        layout(grid, 200, 500);
        assertEquals(1, loads[0]);
        dragUp(grid);
        // With 40 items the rows are 1200 px tall, so two drags are made to be sure of reaching
        // the end.
        dragUp(grid);
        assertEquals(2, loads[0]);
        // Position 40 comes after the 40 items at positions 0 to 39.
        assertEquals(40, grid.getLastVisiblePosition());
    }
}
