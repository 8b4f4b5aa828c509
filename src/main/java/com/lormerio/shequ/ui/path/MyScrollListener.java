package com.lormerio.shequ.ui.path;

/**
 * Receives scroll changes from a MyScrollView with the old and new offsets.
 */
public interface MyScrollListener {
    public void onScrollChanged(MyScrollView view, int l, int t, int oldl, int oldt);
}
