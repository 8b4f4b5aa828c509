/*
 * Same as DialClickListener: starts an ACTION_CALL intent for the number and closes the dialog
 * shortly after, through its own runnable.
 */
package com.lormerio.shequ.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;

import com.lormerio.shequ.ui.lib.dialog.DialogBuilder;

	class NamedDialClickListener implements OnClickListener{

		private final String phone;
		private final Context context;
		private final DialogBuilder dialog;
		
		NamedDialClickListener(String phone,Context context,DialogBuilder dialog){
			this.phone=phone;
			this.context=context;
			this.dialog=dialog;
		}
				
		@Override
		public void onClick(View v) {
			
			Intent intent =new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone));  
			context.startActivity(intent);	
			
			// The Handler uses the looper of the clicking thread, and the dialog is dismissed 500
			// ms after the call activity was started.
			new Handler().postDelayed(new NamedDialDismissRunnable(this,dialog), 500L);
		}
	}
