/*
 * Dismisses the dialog whose button was clicked; the onClick parameter shadows the field, so the
 * ApkUpdateDialog is not touched.
 */
package com.lormerio.shequ.util;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final ApkUpdateDialog dialog;
	DismissClickListener(ApkUpdateDialog dlg){
		dialog = dlg;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
