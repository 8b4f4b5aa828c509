/*
 * Closes a SingleSelectPopup when a touch is released above the top of its pop_layout view,
 * treating that strip as outside the list.
 */
package com.lormerio.shequ.ui.region;

import android.view.MotionEvent;
import android.view.View;

import com.lormerio.yijushequ.R;

class OutsideTouchListener implements View.OnTouchListener{
	final SingleSelectPopup popup;
	
	OutsideTouchListener(SingleSelectPopup popup){
		this.popup=popup;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int  top = popup.contentView.findViewById(R.id.pop_layout).getTop();
		int  y = (int)event.getY();		
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if ( y < top ){ 
			 	popup.dismiss();
			 }
		 }
		// Returning true consumes every touch on the content view, whether or not the popup was
		// dismissed.
		return true;
	}
}
