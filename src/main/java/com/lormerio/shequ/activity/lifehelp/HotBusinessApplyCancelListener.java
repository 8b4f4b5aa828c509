/*
 * A dialog button handler that only dismisses the dialog. The stored activity is never read.
 */
package com.lormerio.shequ.activity.lifehelp;

import android.content.DialogInterface;

class HotBusinessApplyCancelListener implements DialogInterface.OnClickListener
{
	final LHHotBusinessApplyForActivity activity;
	
	HotBusinessApplyCancelListener(LHHotBusinessApplyForActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
