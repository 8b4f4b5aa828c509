/*
 * When the dialog is cancelled, dismisses it and sets the cancelled flag that ends
 * ApkDownloadTask's read loop after its current chunk.
 */
package com.lormerio.shequ.util;

import android.content.DialogInterface;

class StopDownloadCancelListener implements DialogInterface.OnCancelListener {
	final ApkUpdateDialog dialog;
	StopDownloadCancelListener(ApkUpdateDialog dlg){
		dialog = dlg;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		this.dialog.cancelled = true;
	}

}
