/*
 * Touch handler on the dimming overlay. A press down collapses the menu items and hides the
 * overlay, and returning true consumes it; every other action is left unhandled.
 */
package com.lormerio.shequ.ui.path;

import android.view.MotionEvent;
import android.view.View;

class MenuTouchListener implements View.OnTouchListener {
    final PathView pathView;

    MenuTouchListener(PathView pathView) {
        this.pathView = pathView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pathView.collapseItems(pathView.animDuration);
                pathView.overlay.setVisibility(View.GONE);
                return true;
        }
        return false;
    }


}
