package com.lormerio.shequ.activity.lifehelp;

import android.content.DialogInterface;

/**
 * Button handler that, like the confirm one, submits the application.
 */
class ComplexSubmitListener implements DialogInterface.OnClickListener
{
	final LHHotBusinessApplyForComplexActivity activity;
	
	ComplexSubmitListener(LHHotBusinessApplyForComplexActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.submitApplication();
	}
}
