/*
 * Closes the route activity with the animated finish from ViewUtils when the back layout is
 * clicked. Clicks from any other view id are ignored.
 */
package com.lormerio.shequ.activity.map;

import android.view.View;

import com.lormerio.shequ.ui.ViewUtils;
import com.lormerio.yijushequ.R;

class BackClickListener implements View.OnClickListener {
	final MapRotueActivity activity;

	BackClickListener(MapRotueActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_linearlayout_alluse:
			ViewUtils.finishWithAnimation(this.activity);
			break;
		default:
			break;
		}
	}
}
