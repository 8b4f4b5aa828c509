/*
 * Receives the submit response for the complex apply form. On a successful response it shows a
 * confirmation toast, closes the activity and plays the close transition.
 */
package com.lormerio.shequ.activity.lifehelp;

import com.lormerio.shequ.base.ResultCallback;
import com.lormerio.shequ.model.ApiResponse;
import com.lormerio.shequ.ui.toast.ToastUtils;
import com.lormerio.shequ.util.ActivityNavigator;

class ComplexSubmitCallback implements ResultCallback<ApiResponse>
{
	final LHHotBusinessApplyForComplexActivity activity;
	
	ComplexSubmitCallback(LHHotBusinessApplyForComplexActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onResult(ApiResponse result, boolean success)
	{
		// The decision rests on the response's own isSuccess, and the success argument is not
		// read.
		if (result.isSuccess())
		{
			ToastUtils.show(
					activity.context,
					"申请工单成功,请耐心等待962200联系");
			activity.finish();
			ActivityNavigator.applyCloseTransition(activity);
		}
	}
}
