/*
 * Extends the staggered grid with a loading footer and paging driven by scrolling. Each
 * constructor adds a LoadingFooter as a footer view and registers the grid as its own scroll
 * listener. When the last position comes into view, onScroll puts the footer in Loading and calls
 * the LoadMoreListener. The caller must later move the footer back to Idle through setState once a
 * page has loaded, or to TheEnd when no more data exists, because no further requests are made
 * while it is Loading or TheEnd.
 */
package com.lormerio.shequ.ui.lib.staggeredgrid.my;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.lormerio.shequ.ui.lib.staggeredgrid.StaggeredGridView;

public class MyPageStaggeredGridView extends StaggeredGridView implements AbsListView.OnScrollListener {
    private LoadingFooter footer;
    private LoadMoreListener loadNextListener;

    public MyPageStaggeredGridView(Context context) {
        super(context);
        initFooter();
    }

    public MyPageStaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter();
    }

    public MyPageStaggeredGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFooter();
    }

    private void initFooter() {
        footer = new LoadingFooter(getContext());
        addFooter(footer.getView());
        setOnScrollListener(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Paging is suspended while a request is out or the data has ended; only Idle lets a
        // request through.
        if (footer.getState() == LoadState.Loading || footer.getState() == LoadState.TheEnd) {
            return;
        }

        // request the next page once the last item becomes visible
        if (firstVisibleItem + visibleItemCount >= totalItemCount
                && totalItemCount != 0
                && totalItemCount != getHeaderViewsCount() + getFooterViewsCount()
                && loadNextListener != null) {
            // Loading is set before loadMore is called, so scroll events during the request return
            // early instead of asking again. Example with no headers and one footer: a total of 1
            // is the footer alone and sends no request; with 20 items plus the footer, a first
            // visible item of 15 and 6 visible items reach 21 and trigger the load.
            footer.setState(LoadState.Loading);
            loadNextListener.loadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void setLoadNextListener(LoadMoreListener listener) {
        this.loadNextListener = listener;
    }

    /**
     * This is how the page owner ends a Loading phase; until it is called, no further page is
     * requested.
     */
    public void setState(LoadState state) {
        footer.setState(state);
    }

    protected int findMotionRow(int y) {
        throw new AbstractMethodError();
    }

    protected void fillGap(boolean down) {
        throw new AbstractMethodError();
    }

    protected void setSelectionInt(final int position) {
        throw new AbstractMethodError();
    }
}
