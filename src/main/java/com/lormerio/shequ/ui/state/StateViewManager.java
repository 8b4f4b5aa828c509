/*
 * Shows either a ListView or one of four placeholder panels (empty, loading, network error,
 * service error) in the list's place. Every show call sets the state and runs refreshState.
 * refreshState inflates missing panels, writes their texts and attaches them once inside a
 * centered RelativeLayout added to the list's parent. It then sets visibility so that one of the
 * list and the panels is visible. Click listeners and button flags are read only when a panel is
 * first inflated, so listener setters take effect only if called before the first show call.
 */
package com.lormerio.shequ.ui.state;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lormerio.yijushequ.R;

public class StateViewManager  {

    private static final int STATE_EMPTY = 1;
    private static final int STATE_LOADING = 2;
    private static final int STATE_NETERROR = 3;
    private static final int STATE_CONTENT = 4;
    private static final int STATE_SERVICE_ERROR = 5;

    /**
     * Inflated lazily by inflateViews and never reset, so each layout is inflated at most once per
     * manager.
     */
    private ViewGroup loadingView, errorView, emptyView,serviceErrorView;
    private Context context;
    private LayoutInflater layoutInflater;
    private ListView listView;
    /**
     * Ensures the wrapper holding the panels is added to the list's parent only once, on the first
     * refresh.
     */
    private boolean layoutAdded;
    private int state = STATE_LOADING;
    private Animation rotateAnimation;
    /**
     * A button is shown and wired only when its id is positive, its enabled flag is true and a
     * listener was set before inflation. Otherwise it is hidden.
     */
    private int loadingButtonId = R.id.view_loading_button;
    private int errorButtonId = R.id.view_error_button;
    private int emptyButtonId = R.id.view_empty_button;
    private int serviceErrorButtonId = R.id.view_service_error_button;
    /**
     * All start at 0 and get default ids when the matching panel is inflated. A positive id is
     * what applyMessages and refreshState check before using it.
     */
    private int loadingImageId, loadingTextId, errorTextId, emptyTextId;
    private View.OnClickListener loadingClickListener, errorClickListener, emptyClickListener, serviceErrorClickListener;
    /**
     * Default texts, written into the panels by applyMessages on every refresh. The service-error
     * panel has no message.
     */
    private String errorMessage = "网络连接失败,点击按钮调整网络";
    private String emptyMessage = "未查询到相关数据";
    private String loadingMessage = "加载中...";
    private boolean emptyButtonEnabled = true;
    private boolean loadingButtonEnabled = true;
    private boolean errorButtonEnabled = true;
    private boolean serviceErrorButtonEnabled = true;

    public StateViewManager(Context context, ListView listView) {
        this.context = context;
        layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listView = listView;
    }

    public void showEmpty() {
        state = STATE_EMPTY;
        refreshState();
    }

    public void setErrorClickListener(View.OnClickListener errorClickListener) {
        this.errorClickListener = errorClickListener;
    }

    public void showLoading() {
        state = STATE_LOADING;
        refreshState();
    }

    public void setServiceErrorClickListener(View.OnClickListener serviceErrorClickListener) {
        this.serviceErrorClickListener = serviceErrorClickListener;
    }

    public void showError() {
        state = STATE_NETERROR;
        refreshState();
    }

    public void showContent() {
        state = STATE_CONTENT;
        refreshState();
    }

    private void refreshState() {
        // Inflation must come first, since applyMessages dereferences the panels without null
        // checks.
        inflateViews();
        applyMessages();
        if (!layoutAdded) {
            // A wrap-content wrapper centered in both directions. These are RelativeLayout rules,
            // so the centering applies when the list's parent is a RelativeLayout.
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            relativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

            RelativeLayout relativeLayout = new RelativeLayout(context);
            relativeLayout.setLayoutParams(relativeLayoutParams);
            if (emptyView != null)
                relativeLayout.addView(emptyView);
            if (loadingView != null)
                relativeLayout.addView(loadingView);
            if (errorView != null)
                relativeLayout.addView(errorView);
            if (serviceErrorView!=null)
                relativeLayout.addView(serviceErrorView);

            layoutAdded = true;
            ((ViewGroup) listView.getParent()).addView(relativeLayout);
        }
        if (listView != null) {
            View loadingImage = null;
            // loadingImageId is set whenever the loading panel is inflated. From then on, each
            // refresh casts context to Activity and searches the whole window for the image, which
            // is found because the wrapper is already attached.
            if (loadingImageId > 0)
                loadingImage = ((Activity) context).findViewById(loadingImageId);

            // Example: showError sets STATE_NETERROR. That case hides the service-error, empty,
            // loading and list views, cancels the spinner and shows only errorView.
            switch (state) {
                case STATE_LOADING:
                    if (listView != null)
                        listView.setVisibility(View.GONE);
                    if (errorView != null)
                        errorView.setVisibility(View.GONE);
                    if(serviceErrorView!=null)
                        serviceErrorView.setVisibility(View.GONE);
                    if (loadingView != null) {
                        loadingView.setVisibility(View.VISIBLE);

                        // rotateAnimation is not assigned in this class, so it stays null and each
                        // loading refresh starts a newly built animation.
                        if (rotateAnimation != null && loadingImage != null)
                            loadingImage.startAnimation(rotateAnimation);
                        else if (loadingImage != null)
                            loadingImage.startAnimation(createRotateAnimation());
                    }
                    if (emptyView != null)
                        emptyView.setVisibility(View.GONE);
                    break;
                case STATE_EMPTY:
                    if (emptyView != null)
                        emptyView.setVisibility(View.VISIBLE);
                    if (listView != null)
                        listView.setVisibility(View.GONE);
                    if (errorView != null)
                        errorView.setVisibility(View.GONE);
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                        // Cancels whatever animation the image holds, stopping the spin started in
                        // the loading case.
                        if (loadingImage != null && loadingImage.getAnimation() != null)
                            loadingImage.getAnimation().cancel();
                    }
                    if(serviceErrorView!=null)
                        serviceErrorView.setVisibility(View.GONE);
                    break;
                case STATE_NETERROR:
                    if (serviceErrorView!=null)
                        serviceErrorView.setVisibility(View.GONE);
                    if (emptyView != null)
                        emptyView.setVisibility(View.GONE);
                    if (listView != null)
                        listView.setVisibility(View.GONE);
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                        if (loadingImage != null && loadingImage.getAnimation() != null)
                            loadingImage.getAnimation().cancel();
                    }
                    if (errorView != null)
                        errorView.setVisibility(View.VISIBLE);
                    break;
                case STATE_CONTENT:
                    if (emptyView != null)
                        emptyView.setVisibility(View.GONE);
                    if(errorView!=null)
                        errorView.setVisibility(View.GONE);
                    if(serviceErrorView!=null)
                        serviceErrorView.setVisibility(View.GONE);
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                        if (loadingImage != null && loadingImage.getAnimation() != null)
                            loadingImage.getAnimation().cancel();
                    }
                    if (listView != null)
                        listView.setVisibility(View.VISIBLE);
                    break;
                // Shows only the service-error panel and hides the list and the other three
                // panels.
                case STATE_SERVICE_ERROR:
                    if (emptyView != null)
                        emptyView.setVisibility(View.GONE);
                    if (listView != null)
                        listView.setVisibility(View.GONE);
                    if (errorView != null)
                        errorView.setVisibility(View.GONE);
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                        if (loadingImage != null && loadingImage.getAnimation() != null)
                            loadingImage.getAnimation().cancel();
                    }
                    if (serviceErrorView!=null)
                        serviceErrorView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private void applyMessages() {
        // The text ids are filled during inflation, so after the first refresh these branches
        // rewrite all three texts each time. A null message leaves the current text in place.
        if (emptyTextId > 0 && emptyMessage != null)
            ((TextView) emptyView.findViewById(emptyTextId)).setText(emptyMessage);

        if (loadingTextId > 0 && loadingMessage != null)
            ((TextView) loadingView.findViewById(loadingTextId)).setText(loadingMessage);

        if (errorTextId > 0 && errorMessage != null)
            ((TextView) errorView.findViewById(errorTextId)).setText(errorMessage);
    }

    private void inflateViews() {
        View view;
        if (emptyView == null) {
            // A null root means the layout's own root attributes are not applied. The panel gets
            // default params when refreshState adds it to the wrapper.
            emptyView = (ViewGroup) layoutInflater.inflate(R.layout.view_empty, null);
            if (emptyTextId <= 0)
                emptyTextId = R.id.view_empty_text;
            // Wires the button only when it is enabled, has a positive id and a listener already
            // exists. Otherwise the button is hidden.
            if (emptyButtonEnabled && emptyButtonId > 0 && emptyClickListener != null) {
                view = emptyView.findViewById(emptyButtonId);
                if (view != null) {
                    view.setOnClickListener(emptyClickListener);
                    view.setVisibility(View.VISIBLE);
                }
            } else if (emptyButtonId > 0)
                emptyView.findViewById(emptyButtonId).setVisibility(View.GONE);
        }
        if (loadingView == null) {
            loadingView = (ViewGroup) layoutInflater.inflate(R.layout.view_loading, null);
            // Assigned unconditionally, which is what makes refreshState look up and animate the
            // spinner image.
            loadingImageId = R.id.view_loading_imageview;
            if (loadingTextId <= 0)
                loadingTextId = R.id.view_loading_text;
            if (loadingButtonEnabled && loadingButtonId > 0 && loadingClickListener != null) {
                view = loadingView.findViewById(loadingButtonId);
                if (view != null) {
                    view.setOnClickListener(loadingClickListener);
                    view.setVisibility(View.VISIBLE);
                }
            } else if (loadingButtonId > 0)
                loadingView.findViewById(loadingButtonId).setVisibility(View.GONE);
        }
        if (errorView == null) {
            errorView = (ViewGroup) layoutInflater.inflate(R.layout.view_net_error, null);
            if (errorTextId <= 0)
                errorTextId = R.id.view_error_text;
            if (errorButtonEnabled && errorButtonId > 0 && errorClickListener != null) {
                view = errorView.findViewById(errorButtonId);
                if (view != null) {
                    view.setOnClickListener(errorClickListener);
                    view.setVisibility(View.VISIBLE);
                }
            } else if (errorButtonId > 0)
                errorView.findViewById(errorButtonId).setVisibility(View.GONE);
        }

        if (serviceErrorView == null) {
            serviceErrorView = (ViewGroup) layoutInflater.inflate(R.layout.view_service_error, null);
            // Same rule as the other buttons. This panel gets no text id, so applyMessages never
            // changes its text.
            if (serviceErrorButtonEnabled && serviceErrorButtonId > 0 && serviceErrorClickListener != null) {
                view = serviceErrorView.findViewById(serviceErrorButtonId);
                if (view != null) {
                    view.setOnClickListener(serviceErrorClickListener);
                    view.setVisibility(View.VISIBLE);
                }
            } else if (serviceErrorButtonId > 0)
                serviceErrorView.findViewById(serviceErrorButtonId).setVisibility(View.GONE);
        }
    }

    private static Animation createRotateAnimation() {
        // One full turn about the view's center every 1000 ms at constant speed, repeating without
        // end until cancelled.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        return rotate;
    }

}
