/*
 * Lays out a floating action menu in a RelativeLayout: a start button pinned to the bottom-right
 * corner, a column of item views stacked above it, and a translucent overlay behind them. Clicking
 * the start button expands or collapses the items with scale and translate animations, while the
 * button rotates between 0 and -135 degrees. Listener classes flip menuOpen and item visibility
 * when those animations end, and collapseMenu and expandMenu separately slide the start button
 * through TranslateHandler. setStartMenu must be called before setItems, and both must come before
 * setOnItemClickListener or any animation, because each reads fields that the earlier ones set.
 */
package com.lormerio.shequ.ui.path;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

public class PathView extends RelativeLayout {
    /**
     * These margins are applied only in setStartMenu, as raw pixels, so changing them after that
     * call has no effect.
     */
    public int menuRightMargin = 16;
    public int menuTopMargin = 16;
    public int menuBottomMargin = 16;
    /**
     * Milliseconds used by the click handlers for expand, collapse and fade-out.
     */
    public int animDuration = 300;
    /**
     * Set by setItems, which must run before any method that loops over it.
     */
    private View[] items;
    /**
     * True while the start button sits at offset 0, which is the initial state; collapseMenu
     * clears it when sliding the button away, and expandMenu sets it again.
     */
    private Boolean collapsed = true;
    View startMenu;
    /**
     * Set true by ItemExpandListener and false by ItemCollapseListener when their animations end,
     * and read by MenuClickListener to pick the toggle direction.
     */
    boolean menuOpen = false;
    /**
     * Full-size dimming view, shown by expandItems and hidden by collapseItems and by its own
     * touch handler.
     */
    View overlay;

    public PathView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public PathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PathView(Context context) {
        super(context);
        init();
    }

    /**
     * Shared with TranslateHandler for the start button's slide.
     */
    final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * Handler is created with the view, so its messages run on the Looper of the thread that
     * constructs the view.
     */
    private final TranslateHandler translateHandler = new TranslateHandler(this);

    private void rotateStartMenu(int start, int end, int duration) {
        RotateAnimation rotateAnim = new RotateAnimation(start, end,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        // Fill-after keeps the button at the end angle, so -135 holds while the menu is open.
        rotateAnim.setFillAfter(true);
        rotateAnim.setDuration(duration);
        // The listener disables the start button during the rotation so a second click cannot
        // start an overlapping toggle.
        rotateAnim.setAnimationListener(new StartMenuAnimationListener(this));
        startMenu.startAnimation(rotateAnim);
    }

    final void fadeOutItem(View view, int animDuration) {
        AlphaAnimation fadeAnim = new AlphaAnimation(1, 0);
        fadeAnim.setDuration(animDuration);

        // Both axes scale about the right edge at mid-height.
        ScaleAnimation scaleAnim = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, ScaleAnimation.RELATIVE_TO_SELF,
                1f, ScaleAnimation.RELATIVE_TO_SELF, .5f);
        scaleAnim.setDuration(animDuration);

        // Passing true makes both child animations share the accelerate interpolator set below.
        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(fadeAnim);
        animSet.setInterpolator(getContext(), android.R.anim.accelerate_interpolator);
        // Without fill-after the item would snap back when done, so the listener hides it.
        animSet.setAnimationListener(new ItemFadeOutListener(this, view));

        view.startAnimation(animSet);
    }

    /**
     * Zero when the layout params carry no margins.
     */
    private int getMarginBottom() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            return marginParams.bottomMargin;
        }
        return 0;
    }

    /**
     * Called by every constructor, so the overlay is always the first child and is drawn beneath
     * views added later.
     */
    public void init() {
        overlay = new View(getContext());
        // Alpha 100 of 255 gives a partly transparent black.
        overlay.setBackgroundColor(Color.argb(100, 0, 0, 0));
        LayoutParams overlayLayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(overlay, overlayLayout);
        overlay.setVisibility(GONE);
        overlay.setOnTouchListener(new MenuTouchListener(this));
    }

    /**
     * Each item starts at scale 0, at the start button's height and half the button's width to the
     * left, and then grows and slides to its laid-out spot. Example: a button at y 900 and an item
     * at y 700 give a yDelta of 200, so the item starts 200 px lower.
     */
    public void expandItems(int animDuration) {
        overlay.setVisibility(VISIBLE);
        for (int i = 0; i < items.length; i++) {
            View item = items[i];
            // Stays disabled until ItemExpandListener re-enables it, so it cannot be clicked
            // mid-animation.
            item.setEnabled(false);

            float yDelta = startMenu.getY() - item.getY();
            TranslateAnimation translateAnim = new TranslateAnimation(
                    -startMenu.getWidth() / 2, 0, yDelta, 0);
            translateAnim.setDuration(animDuration);

            ScaleAnimation scaleAnim = new ScaleAnimation(0, 1f, 0, 1f, 1,
                    1f, ScaleAnimation.RELATIVE_TO_SELF, .5f);
            scaleAnim.setDuration(animDuration);

            AnimationSet animSet = new AnimationSet(true);
            animSet.addAnimation(scaleAnim);
            animSet.addAnimation(translateAnim);
            animSet.setInterpolator(getContext(), android.R.anim.linear_interpolator);
            animSet.setAnimationListener(new ItemExpandListener(this, item));
            // With an empty items array the overlay is still shown, but the start button does not
            // rotate.
            rotateStartMenu(0, -135, animDuration);
            item.startAnimation(animSet);
        }
    }

    /**
     * Slides the button by the view's height plus its bottom margin; for example, a height of 200
     * and a margin of 16 give 216. Only the first call after construction or after expandMenu has
     * any effect.
     */
    public void collapseMenu() {
        if (collapsed) {
            collapsed = false;
            translateHandler.setOffset(getHeight() + getMarginBottom());
        }
    }

    /**
     * The reverse of expandItems: each item shrinks to scale 0 while moving to the start button's
     * height and half its width to the left.
     */
    public void collapseItems(int animDuration) {
        for (int i = 0; i < items.length; i++) {
            View item = items[i];
            item.setEnabled(false);

            // The same yDelta as in expand, now used as the end point.
            float yDelta = startMenu.getY() - item.getY();
            TranslateAnimation translateAnim = new TranslateAnimation(0,
                    -startMenu.getWidth() / 2, 0, yDelta);
            translateAnim.setDuration(animDuration);

            ScaleAnimation scaleAnim = new ScaleAnimation(1f, 0, 1f, 0, 1,
                    1f, ScaleAnimation.RELATIVE_TO_SELF, .5f);
            scaleAnim.setDuration(animDuration);

            AnimationSet animSet = new AnimationSet(true);
            animSet.addAnimation(scaleAnim);
            animSet.addAnimation(translateAnim);
            animSet.setInterpolator(getContext(), android.R.anim.linear_interpolator);
            animSet.setAnimationListener(new ItemCollapseListener(this, item));

            // This is hidden inside the loop, so with an empty items array the overlay keeps its
            // current visibility.
            overlay.setVisibility(GONE);
            rotateStartMenu(-135, 0, animDuration);
            item.startAnimation(animSet);
        }
    }

    /**
     * Returns the button to offset 0; it does nothing unless collapseMenu has run since the last
     * reset.
     */
    public void expandMenu() {
        if (!collapsed) {
            collapsed = true;
            translateHandler.setOffset(0);
        }
    }

    /**
     * Each item is stacked above the previous one, the first above the start button, and all are
     * right-aligned to it, so startMenu must already be set.
     */
    public void setItems(View[] items) {
        for (int i = 0; i < items.length; i++) {
            View item = items[i];
            // The ABOVE rules need ids, so items get 1, 2, 3 and so on in order, overwriting any
            // id they had.
            item.setId(i + 1);
            LayoutParams params = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                params.addRule(RelativeLayout.ABOVE, startMenu.getId());
            } else {
                params.addRule(RelativeLayout.ABOVE, items[i - 1].getId());
            }
            params.addRule(RelativeLayout.ALIGN_RIGHT, startMenu.getId());
            addView(item, params);
            // INVISIBLE keeps the items laid out, so their getY values are valid when expandItems
            // computes yDelta.
            item.setVisibility(INVISIBLE);
        }
        this.items = items;
    }

    /**
     * Must follow setItems; each handler keeps its item's index, so index 0 is the item nearest
     * the start button.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        for (int i = 0; i < items.length; i++) {
            View item = items[i];
            ItemClickHandler clickHandler = new ItemClickHandler(this, item, itemClickListener, i);
            item.setOnClickListener(clickHandler);
        }
    }

    /**
     * Pins the view to the bottom-right corner using the margin fields and makes it the menu
     * toggle.
     */
    public void setStartMenu(View view) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.rightMargin = menuRightMargin;
        params.bottomMargin = menuBottomMargin;
        params.topMargin = menuTopMargin;
        addView(view, params);
        startMenu = view;
        // A fixed id lets setItems refer to the button in its RelativeLayout rules.
        startMenu.setId(66666);
        startMenu.setOnClickListener(new MenuClickListener(this));
    }
}
