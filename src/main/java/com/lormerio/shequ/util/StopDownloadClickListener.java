/*
 * On a button click, dismisses the dialog and sets cancelled, so ApkDownloadTask stops its loop
 * after the chunk in progress and leaves the .tmp file unrenamed.
 */
package com.lormerio.shequ.util;

import android.content.DialogInterface;

class StopDownloadClickListener implements DialogInterface.OnClickListener {
	final ApkUpdateDialog dialog;
	StopDownloadClickListener(ApkUpdateDialog dlg){
		dialog = dlg;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.dialog.cancelled = true;
	}

}
