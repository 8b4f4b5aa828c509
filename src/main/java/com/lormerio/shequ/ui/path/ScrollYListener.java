package com.lormerio.shequ.ui.path;

/**
 * Receives the new vertical scroll offset from HeadScrollView.
 */
public interface ScrollYListener {

    void onScrollY(int scrollY);
}
