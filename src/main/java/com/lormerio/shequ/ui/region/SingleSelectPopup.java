/*
 * Shows a list of strings in a focusable popup half the screen wide plus 50 px, and as tall as its
 * content. Row taps go through SingleItemClickListener to listener. Touches released above
 * pop_layout go through OutsideTouchListener, which dismisses the popup.
 */
package com.lormerio.shequ.ui.region;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lormerio.yijushequ.R;

import java.util.List;

public class SingleSelectPopup extends PopupWindow {
	/**
	 * These fields are package-private so the two listener classes can read and write them.
	 */
	OnSingleSelectListener listener; 
	String  selectedItem;
	View contentView;
	
	public SingleSelectPopup(Context context, List list) { 
		super(context);       
		LayoutInflater inflater = ( LayoutInflater ) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		contentView = inflater.inflate(R.layout.meituan_single_view_region, null);		
		
		//----prepare the list 
		ListView listView =(ListView)contentView.findViewById(R.id.single_listview);		
		listView.setAdapter(new SimpleTextAdapter(context,list));
		
		 //--get the screen info
		int   height= ((Activity)context).getWindowManager().getDefaultDisplay().getHeight();		 
		int  width = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();        

		// ---set the behavior of the popup window---
		this.setContentView(contentView);
		// On a 1080 px wide screen the width is 1080 / 2 + 50 = 590 px.
		this.setWidth(width/2+50);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.MyPopupAnimstyle);
		this.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));		
		
		
       // caught touch event when outside of the region choose window
		contentView.setOnTouchListener(new OutsideTouchListener(this));
		listView.setOnItemClickListener(new SingleItemClickListener(this, list));
	}
	
	public void setOnSingleSelectListener( OnSingleSelectListener listener){
		this.listener = listener;
	}
		
}
