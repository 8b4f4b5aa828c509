/*
 * Slides PathView's start button vertically by posting a message. setOffset stores a new offset
 * and, only if it changed, drops any pending message and sends one. handleMessage then animates
 * the button from 0 to that offset over 200 ms and holds it there with fill-after.
 */
package com.lormerio.shequ.ui.path;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class TranslateHandler extends Handler {
    private int offset;

    TranslateHandler(PathView pathView) {
        this.pathView = pathView;
    }

    final PathView pathView;


    public void setOffset(int offset) {
        if (this.offset != offset) {
            this.offset = offset;
            // Dropping pending messages means rapid changes produce one animation that uses the
            // latest offset.
            removeMessages(0);
            sendEmptyMessage(0);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        Animation transAnim = new TranslateAnimation(0, 0, 0, offset);
        transAnim.setDuration(200);
        transAnim.setFillAfter(true);
        transAnim.setInterpolator(pathView.interpolator);

        pathView.startMenu.startAnimation(transAnim);

    }
}
