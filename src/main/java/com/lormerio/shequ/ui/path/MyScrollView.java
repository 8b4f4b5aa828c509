/*
 * A ScrollView that forwards every scroll position change, both axes with old and new values, to
 * one MyScrollListener and passes itself as the source. The superclass handler runs first. With no
 * listener set, it behaves as a plain ScrollView.
 */
package com.lormerio.shequ.ui.path;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private MyScrollListener listener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(this,l,t,oldl,oldt);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnScrollListener(MyScrollListener listener) {
        this.listener = listener;
    }
}
