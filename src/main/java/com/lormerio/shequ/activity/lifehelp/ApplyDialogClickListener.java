package com.lormerio.shequ.activity.lifehelp;

import android.content.DialogInterface;

class ApplyDialogClickListener implements DialogInterface.OnClickListener {
	final LHHotBusinessApplyForActivity activity;

	ApplyDialogClickListener(LHHotBusinessApplyForActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any dialog button reruns submitApplication, because which is not checked.
		activity.submitApplication();
	}
}
