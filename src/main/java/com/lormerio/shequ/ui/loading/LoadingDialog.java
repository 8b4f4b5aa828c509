/*
 * Builds a non-cancelable loading dialog from a fixed style and layout, and keeps the most recent
 * one in a static field. setMessage and onWindowFocusChanged act on that stored dialog rather than
 * on the receiver, so create must run first.
 */
package com.lormerio.shequ.ui.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormerio.yijushequ.R;

public class LoadingDialog extends Dialog {

    private static LoadingDialog instance = null;
    private Context context = null;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static LoadingDialog create(Context context) {
        // Each call replaces the stored dialog.
        instance = new LoadingDialog(context, R.style.CustomProgressDialog);

        instance.setContentView(R.layout.util_ui_loading_customprogressdialog);

        WindowManager.LayoutParams layoutParams = instance.getWindow().getAttributes();

        layoutParams.gravity = Gravity.CENTER;

        instance.setCancelable(false);

        return instance;
    }

    public LoadingDialog setMessage(String message) {
        TextView loadingMsg = (TextView) instance.findViewById(R.id.loading_loadingmsg);
        // A layout without the message view leaves the text unchanged. The stored dialog is
        // returned for chaining.
        if (loadingMsg != null)
            loadingMsg.setText(message);
        return instance;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (instance == null)
            return;

        // Starts the frame animation on every focus change, whether gained or lost. The image's
        // background must be an AnimationDrawable, or the cast fails.
        ImageView imageView = (ImageView) instance.findViewById(R.id.loading_loadingImageView);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }
}
