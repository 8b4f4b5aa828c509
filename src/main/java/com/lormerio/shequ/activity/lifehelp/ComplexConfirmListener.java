/*
 * A dialog button handler that hands off to the complex apply activity's submitApplication. It
 * does not dismiss the dialog itself.
 */
package com.lormerio.shequ.activity.lifehelp;

import android.content.DialogInterface;

/**
 * Confirm button of the dialog: submits the application.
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
		activity.submitApplication();
	}
}
