/*
 * Hides the soft keyboard for whichever view currently has focus in the given Activity.
 */
package com.lormerio.shequ.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘工具类
 *
 */
public class KeyboardUtil {
	
	/*!
	* @functional 隐藏虚拟键盘
	* @param context
	*/
	public static void hideKeyboard(Context context) {
		InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
		View focus = ((Activity) context).getCurrentFocus();
		// With nothing focused there is no window token to pass, so the call does nothing;
		// HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly.
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(),  InputMethodManager.HIDE_NOT_ALWAYS); 
		}
	}

}
