package com.lormerio.shequ.ui.lib.staggeredgrid.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.a.a.b.a_2;
import com.b.a.r;

/**
 * Wraps a BaseAdapter. Each child's translationY and rotationX are paired with starting values of
 * 400 and 15 and a final value of 0.
 */
public class WaterfallAnimationAdapter extends a_2 {

    private float startOffsetY = 400.0f;
    private float startRotation = 15.0f;
    private long duration = 400;

    public WaterfallAnimationAdapter(BaseAdapter baseAdapter) {
        super(baseAdapter);
    }

    @Override
    public com.b.a.a[] a(ViewGroup view, View child) {
        return new com.b.a.a[]{
                r.a(child, "translationY", startOffsetY, 0.0f),
                r.a(child, "rotationX", startRotation, 0.0f)
        };
    }

    @Override
    protected long c() {
        return 30;
    }

    @Override
    protected long d() {
        return duration;
    }
}
