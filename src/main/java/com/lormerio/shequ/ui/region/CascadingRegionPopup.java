/*
 * Shows a TwoPaneRegionView of the given region items in a full-width, focusable popup that closes
 * on outside touch. initView builds the view, sizes the view and the window from the display, and
 * routes the view's selections through a CascadeMenuListener. That listener calls selectListener
 * and then dismisses the popup.
 */
package com.lormerio.shequ.ui.region;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lormerio.yijushequ.R;

import java.util.ArrayList;

public class CascadingRegionPopup extends  PopupWindow {
	private int width;
	private int height;
	private Context   	context=null;
	private ArrayList 	items=null;
	private TwoPaneRegionView regionView;
	
	// listener interface 
	OnRegionSelectListener selectListener; 
	
	public CascadingRegionPopup(Context context, ArrayList items) {
		super(context);
		this.context=context;
		this.items=items;
		initView();
	}

	public void initView() {
		regionView = new TwoPaneRegionView(context,items);
		
		this.setContentView(regionView);
		
		//--get the screen info
		width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
		// The context must be an Activity, because the cast is needed to reach its window manager.
		height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();        

		//---set size of the view
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(width, 2*height/3);
		params.setMargins(10, 10, 0, 0);
		regionView.setLayoutParams(params);
		
		// ---set the behavior of the popup window---
		this.setWidth(width);
		// The window is half the screen height plus 20 px, while the view inside asks for two
		// thirds: on a 1920 px screen, 980 px against 1280 px.
		this.setHeight(height/2+20);
		this.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		this.setFocusable(true);
		this.setAnimationStyle(R.style.MyPopupAnimstyle);
		this.setOutsideTouchable(true);
		
		// forward the region selection and dismiss the popup
		regionView.setOnRegionSelectListener(new CascadeMenuListener(this));
	}
	
	//--listeners
	public void setOnRegionSelectListener(OnRegionSelectListener listener) {
		// Until this is called selectListener is null, and CascadeMenuListener then ignores
		// selections and leaves the popup open.
		this.selectListener = listener;
	}
}
