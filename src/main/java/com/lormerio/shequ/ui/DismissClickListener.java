/*
 * Closes the given dialog when clicked; showCallDialog uses it for the cancel button.
 */
package com.lormerio.shequ.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.lormerio.shequ.ui.lib.dialog.DialogBuilder;

	class DismissClickListener implements OnClickListener{

		private final DialogBuilder dialog;
		
		DismissClickListener(DialogBuilder dialog){
			this.dialog=dialog;
		}
				
		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
		
	}
