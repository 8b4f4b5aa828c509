/*
 * Closes the given dialog when clicked; showCallDialogWithNumber uses it for the cancel button.
 */
package com.lormerio.shequ.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.lormerio.shequ.ui.lib.dialog.DialogBuilder;

	class CancelClickListener implements OnClickListener{

		private final DialogBuilder dialog;
		
		CancelClickListener(DialogBuilder dialog){
			this.dialog=dialog;
		}
		
		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	}
