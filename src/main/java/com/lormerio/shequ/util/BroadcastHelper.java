/*
 * Builds and sends broadcasts whose action is the given category string, either bare or with the
 * default category and one string extra.
 */
package com.lormerio.shequ.util;

import android.content.Context;
import android.content.Intent;

public class BroadcastHelper {
	 
	public  static  void sendBroadcastWithExtra(Context context, String category,String key, String value)
	    {
	        Intent intent = new Intent();
	        intent.setAction(category);
	        // CATEGORY_DEFAULT is added, so the broadcast matches only receivers whose filters
	        // declare that category.
	        intent.addCategory(Intent.CATEGORY_DEFAULT);
	        intent.putExtra(key, value);
	        context.sendBroadcast(intent);
	    }


	 public  static  void  sendBroadcast(String category ,Context  context){
	  	  
	  	  Intent  intent  = new   Intent(category);
	  	  context.sendBroadcast(intent);
	 }
	  
}
