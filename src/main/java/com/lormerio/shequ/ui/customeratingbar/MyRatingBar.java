/*
 * Wraps a RatingBar inflated from a layout resource in a LinearLayout, fixing its height at 24 dp
 * and making it read-only by default. Each constructor runs init, which inflates the layout, keeps
 * the inner bar in ratingBar and adds the inflated root as the only child. The public methods then
 * forward to that bar.
 */
package com.lormerio.shequ.ui.customeratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.lormerio.yijushequ.R;

public class MyRatingBar extends LinearLayout{
	private RatingBar ratingBar;
	
    public MyRatingBar(Context context) {
        super(context);
        init(context);
    }
 
    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
   
    
    public MyRatingBar(Context context, AttributeSet attrs, int defStyle){
    	super(context, attrs);
    	init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView =  inflater.inflate(R.layout.view_myratingbar, null);
        // The inflated layout must contain a RatingBar with id myRatingBar whose parent is a
        // LinearLayout, or this cast or the cast of its layout params fails.
        ratingBar = (RatingBar)rootView.findViewById(R.id.myRatingBar);
        
        // set the rating bar height
        LinearLayout.LayoutParams layoutParams = (LayoutParams) ratingBar.getLayoutParams();
        // Converts 24 dp to pixels, rounding to nearest: at density 1.5, 24 × 1.5 + 0.5 = 36.5,
        // truncated to 36 px.
        layoutParams.height =(int) (24.0f * context.getResources().getDisplayMetrics().density + 0.5f);
        ratingBar.setLayoutParams(layoutParams);
        // Starts as an indicator, so the user cannot change the rating until setIsIndicator(false)
        // is called.
        ratingBar.setIsIndicator(true);
        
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
    
    /**
     * The int is widened to float, so 3 gives the same rating as 3.0f.
     */
    public void setRating( int evaluateStarLevel){
    	ratingBar.setRating(evaluateStarLevel);
    }
    

}
