/*
 * Closes its dialog when run; DialClickListener posts it 500 ms after starting the call.
 */
package com.lormerio.shequ.ui;

import com.lormerio.shequ.ui.lib.dialog.DialogBuilder;

	class DialDismissRunnable implements Runnable{

		private final DialogBuilder dialog;

		final DialClickListener listener;
		
		DialDismissRunnable(DialClickListener listener,DialogBuilder dialog){
			this.listener=listener;
			this.dialog=dialog;
		}
		
		@Override
		public void run() {
			dialog.dismiss();
		}

	}
