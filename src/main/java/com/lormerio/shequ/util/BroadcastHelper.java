package com.lormerio.shequ.util;

import android.content.Context;
import android.content.Intent;

public class BroadcastHelper {
	 
	public  static  void sendBroadcastWithExtra(Context c, String category,String key, String value)
	    {
	        Intent mIntent = new Intent();
	        mIntent.setAction(category);
	        mIntent.addCategory(Intent.CATEGORY_DEFAULT);
	        mIntent.putExtra(key, value);
	        c.sendBroadcast(mIntent);
	    }


	 public  static  void  sendBroadcast(String category ,Context  c){
	  	  
	  	  Intent  intent  = new   Intent(category);
	  	  c.sendBroadcast(intent);
	 }
	  
}
