/*
 * Gives the help pager a 3D swing: each page turns about its vertical axis and fades in proportion
 * to its distance from the centre position.
 */
package com.lormerio.shequ.init;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Rotates and fades pages around their outer edge while swiping.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {  
	  
    @Override
    public void transformPage(View view, float position) {  
        int pageWidth = view.getWidth();  
        int pageHeight = view.getHeight();  
          if (position == 0)
          {
              view.setAlpha(1f);  
              view.setRotationY(0);
          } else if (position < 0)
          {
        	  // A page to the left pivots on its right edge. For example, at position -1 its alpha
        	  // is 1 + (-1/2) = 0.5 and its rotation is -22.5 degrees.
        	  view.setPivotX(pageWidth);  
        	  view.setPivotY(pageHeight/2);
              view.setAlpha(1+(position/2));
              view.setRotationY(22.5f*position);  
          }  
          else
        	  { view.setPivotX(0); 
        	  // A page to the right mirrors this on its left edge, so at position 1 its alpha is
        	  // 0.5 and its rotation is 22.5 degrees.
        	  view.setPivotY(pageHeight/2);
        	  view.setAlpha(1.0f-(position/2));  
        	 
        	  view.setRotationY(22.5f*position);
        	  }
    }
    
}
