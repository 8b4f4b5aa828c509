/*
 * Called by MyPageStaggeredGridView when scrolling reaches the last item, to fetch more.
 */
package com.lormerio.shequ.ui.lib.staggeredgrid.my;

public interface LoadMoreListener{
    void loadMore();
}
