/*
 * Toggles between a loading panel with a spinning image and a content view, hiding one while
 * showing the other. Any of the three views may be null and is then skipped. The starting state is
 * loading, but no visibility is applied until showLoading or showContent is called.
 */
package com.lormerio.shequ.ui.loading;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.lormerio.shequ.ui.ViewUtils;

public class LoadingSwitcher {

    private static final int STATE_CONTENT = 1;
    private static final int STATE_LOADING = 2;

    private View loadingView;
    private int state = STATE_LOADING;
    private Animation rotateAnimation;
    private View contentView;
    private ImageView imageView ;

    public LoadingSwitcher(View loadingView, View contentView, ImageView imageView) {
        this.loadingView = loadingView;
        this.contentView = contentView;
        this.imageView = imageView;
        // Built once and reused on every loading show. The fallback in updateVisibility builds a
        // new animation only if this is null.
        rotateAnimation = ViewUtils.createRotateAnimation();
    }

    public void showLoading() {
        state = STATE_LOADING;
        updateVisibility();
    }

    public void showContent() {
        state = STATE_CONTENT;
        updateVisibility();
    }

    private void updateVisibility() {
        switch (state) {
            case STATE_LOADING:
                if (loadingView != null) {
                    loadingView.setVisibility(View.VISIBLE);
                    if (rotateAnimation != null && imageView != null)
                        imageView.startAnimation(rotateAnimation);
                    else if (imageView != null)
                        imageView.startAnimation(ViewUtils.createRotateAnimation());
                }
                if (this.contentView != null)
                    this.contentView.setVisibility(View.GONE);
                break;
            case STATE_CONTENT:
                if (loadingView != null){
                    loadingView.setVisibility(View.GONE);
                    // Cancels whichever animation the image currently holds, which is the one
                    // started in the loading branch.
                    if (imageView != null && imageView.getAnimation() != null)
                        imageView.getAnimation().cancel();
                }
                if (this.contentView != null)
                    this.contentView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
