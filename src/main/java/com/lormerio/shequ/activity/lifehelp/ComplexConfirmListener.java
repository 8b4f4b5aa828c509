package com.lormerio.shequ.activity.lifehelp;

import android.content.DialogInterface;

/**
 * Button handler that only calls the activity's hideLoading and never dismisses the dialog.
 */
class ComplexConfirmListener implements DialogInterface.OnClickListener
{
	final LHHotBusinessApplyForComplexActivity activity;
	
	ComplexConfirmListener(LHHotBusinessApplyForComplexActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.hideLoading();
	}
}
