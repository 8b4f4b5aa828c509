/*
 * Closes the clicked dialog, then asks the ApkUpdateDialog to retry the update with the context
 * given at construction; this.dialog is needed because the parameter shadows the field.
 */
package com.lormerio.shequ.util;

import android.content.Context;
import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
	final ApkUpdateDialog dialog;
	private final Context context;
	RetryClickListener(ApkUpdateDialog dlg, Context ctx){
		this.dialog = dlg;
		this.context = ctx;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.dialog.retryUpdate(this.context);
	}
}
