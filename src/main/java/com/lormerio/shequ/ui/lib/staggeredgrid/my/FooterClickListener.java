package com.lormerio.shequ.ui.lib.staggeredgrid.my;

import android.view.View;

/**
 * Click listener for the loading footer; clicks are ignored.
 */
class FooterClickListener implements View.OnClickListener {
    final LoadingFooter footer;

    FooterClickListener(LoadingFooter footer) {
        this.footer = footer;
    }

    @Override
    public void onClick(View v) {
    }
}
