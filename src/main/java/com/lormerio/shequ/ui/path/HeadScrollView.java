/*
 * A ScrollView that reports its vertical scroll offset to one ScrollYListener each time the scroll
 * position changes. The superclass handler runs first, and then the new top offset t is passed on.
 * With no listener set, it behaves as a plain ScrollView.
 */
package com.lormerio.shequ.ui.path;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class HeadScrollView extends ScrollView {

    private ScrollYListener scrollListener;

    public HeadScrollView(Context context) {
        this(context, null);
    }

    public HeadScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Widens the inherited protected method to public so outside code can read the content's
     * scroll range; the value is unchanged.
     */
    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollY(t);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnScrollListener(ScrollYListener scrollListener) {
        this.scrollListener = scrollListener;
    }

}
