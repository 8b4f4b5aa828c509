/*
 * On the confirm button, starts an ACTION_CALL intent for the number, which needs the CALL_PHONE
 * permission, then closes the dialog after a delay.
 */
package com.lormerio.shequ.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;

import com.lormerio.shequ.ui.lib.dialog.DialogBuilder;

	class DialClickListener implements OnClickListener{

		private final String phone;
		private final Context context;
		private final DialogBuilder dialog;
		
		DialClickListener(String phone,Context context,DialogBuilder dialog){
			this.phone=phone;
			this.context=context;
			this.dialog=dialog;
		}
				
		@Override
		public void onClick(View v) {
			Intent intent =new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone));  
			context.startActivity(intent);	
			// The new Handler is bound to the clicking thread's looper, so the dismissal runs
			// there 500 ms after the call activity was started.
			new Handler().postDelayed(new DialDismissRunnable(this,dialog), 500L);
		}
	}
