/*
 * Collapses the detail screen's path menu while the page scrolls down and expands it while it
 * scrolls up, using the activity's package-private pathView.
 */
package com.lormerio.shequ.activity.project;

import com.lormerio.shequ.ui.path.MyScrollListener;
import com.lormerio.shequ.ui.path.MyScrollView;

/**
 * ScrollListener
 *
 */
class ProjectScrollListener implements MyScrollListener {

    final ProjectPublicDetailActivity activity;

    ProjectScrollListener(ProjectPublicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Only vertical change counts. A y above oldy means the content moved down the page, so
        // going from 100 to 120 collapses the menu and going back expands it.
        if (y != oldy) {
            if (y > oldy) {
                activity.pathView.collapseMenu();
            } else if (y < oldy) {
                activity.pathView.expandMenu();
            }
        }
    }


}
