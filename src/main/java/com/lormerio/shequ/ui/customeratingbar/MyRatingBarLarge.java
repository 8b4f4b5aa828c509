/*
 * Wraps a RatingBar inflated from a larger layout resource in a LinearLayout, sizing it to 48 dp
 * high and leaving it editable so the user can pick a rating. Each constructor runs init, which
 * keeps the inner bar in ratingBar and adds the inflated root as the only child. The public
 * methods forward to that bar.
 */
package com.lormerio.shequ.ui.customeratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.lormerio.yijushequ.R;

public class MyRatingBarLarge extends LinearLayout{
	private RatingBar ratingBar;
	
    public MyRatingBarLarge(Context context) {
        super(context);
        init(context);
    }
 
    public MyRatingBarLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
   
    
    public MyRatingBarLarge(Context context, AttributeSet attrs, int defStyle){
    	super(context, attrs);
    	init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView =  inflater.inflate(R.layout.view_myratingbar_large, null);
        // The layout must contain a RatingBar with id myRatingBar inside a LinearLayout, or this
        // cast or the layout params cast fails.
        ratingBar = (RatingBar)rootView.findViewById(R.id.myRatingBar);
        
        // set the rating bar height
        LinearLayout.LayoutParams layoutParams = (LayoutParams) ratingBar.getLayoutParams();
        // Converts 48 dp to pixels with rounding: at density 2.0, 48 × 2.0 + 0.5 = 96.5, truncated
        // to 96 px.
        layoutParams.height =(int) (48.0f * context.getResources().getDisplayMetrics().density + 0.5f);
        ratingBar.setLayoutParams(layoutParams);
        // Editable from the start, so a listener set through setOnRatingBarChangeListener sees the
        // user's changes.
        ratingBar.setIsIndicator(false);
        addView(rootView);
    }
    
    
    
    //------------------------------------[[encapsulate some interfaces from the relative inner object]]-----------------------------------------------------------//
    //get star number
    public float getRating(){
    	return ratingBar.getRating();
    }

    //set  the rating bar if can be changed
    public void setIsIndicator(boolean indicator) {
    	ratingBar.setIsIndicator(indicator);
    }
    
    public void setOnRatingBarChangeListener( RatingBar.OnRatingBarChangeListener listener){
    	ratingBar.setOnRatingBarChangeListener(listener);
    }
    
    public void setRating( float rating){
    	ratingBar.setRating(rating);
    }
    
    public void setRating( int evaluateStarLevel){
    	// The int is widened to float, so 4 and 4.0f set the same rating.
    	ratingBar.setRating(evaluateStarLevel);
    }
    
    
    
    
    
}
