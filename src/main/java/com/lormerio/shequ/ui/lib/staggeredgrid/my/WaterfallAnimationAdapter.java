/*
 * Animates grid items as they appear through the listviewanimations AnimationAdapter. Each child
 * slides up from 400 pixels below and tilts back from a 15 degree X rotation to rest, and both run
 * as nineoldandroids ObjectAnimators.
 */
package com.lormerio.shequ.ui.lib.staggeredgrid.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

public class WaterfallAnimationAdapter extends AnimationAdapter {

    private float startOffsetY = 400.0f;
    private float startRotation = 15.0f;
    private long duration = 400;

    public WaterfallAnimationAdapter(BaseAdapter baseAdapter) {
        super(baseAdapter);
    }

    @Override
    public Animator[] getAnimators(ViewGroup view, View child) {
        // Both animators end at 0, so each item finishes at its laid-out position and is upright.
        return new Animator[]{
                ObjectAnimator.ofFloat(child, "translationY", startOffsetY, 0.0f),
                ObjectAnimator.ofFloat(child, "rotationX", startRotation, 0.0f)
        };
    }

    /**
     * Handed to the base adapter as a fixed 30 ms delay; the duration comes from the 400 ms field.
     */
    @Override
    protected long getAnimationDelayMillis() {
        return 30;
    }

    @Override
    protected long getAnimationDurationMillis() {
        return duration;
    }
}
