/*
 * Builds the footer view shown under the paged grid and switches its text, spinner and visibility
 * according to a LoadState. The owner drives it through setState. A call with the current state
 * returns at once, so the slide-in animation for TheEnd plays only on the change into that state.
 * The view is inflated without a parent, so whoever adds it to a list supplies its layout.
 */
package com.lormerio.shequ.ui.lib.staggeredgrid.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lormerio.yijushequ.R;

public class LoadingFooter {
    protected View view;
    protected LoadState state;
    ProgressBar progressBar;
    TextView textView;
    private Animation slideInAnimation;

    public LoadingFooter(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.waterfall_loading_footer, null);
        view.setOnClickListener(new FooterClickListener(this));
        textView = (TextView) view.findViewById(R.id.textView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        // The slide-in is loaded once and reused for every change to TheEnd; its duration is
        // overridden to 600 ms.
        slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
        slideInAnimation.setDuration(600);

        // The state field starts empty, so this call goes through and hides the footer.
        setState(LoadState.Idle);
    }

    public View getView() {
        return view;
    }

    public void setState(LoadState status) {
        // This identity check on the enum skips redundant updates, so repeated TheEnd calls do not
        // restart the animation.
        if (state == status) {
            return;
        }
        state = status;

        // The view is made visible first, so only the Idle branch has to hide it again.
        view.setVisibility(View.VISIBLE);
        switch (status) {
            case Loading:
                textView.setText("20条载入中...");
                textView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case TheEnd:
                textView.setText("已经到底啦");
                textView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);

                textView.startAnimation(slideInAnimation);
                break;
            // Idle falls here and hides the whole footer with GONE, so it takes no space in the
            // list.
            default:
                view.setVisibility(View.GONE);
                break;
        }
    }

    public LoadState getState() {
        return state;
    }
}
