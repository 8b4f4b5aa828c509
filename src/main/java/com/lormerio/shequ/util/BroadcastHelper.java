package com.lormerio.shequ.util;

import android.content.Context;
import android.content.Intent;

public class BroadcastHelper {
	 
	public  static  void sendBroadcastWithExtra(Context c, String category,String key, String value)
	    {
	        Intent intent = new Intent();
	        intent.setAction(category);
	        intent.addCategory(Intent.CATEGORY_DEFAULT);
	        intent.putExtra(key, value);
	        c.sendBroadcast(intent);
	    }


	 public  static  void  sendBroadcast(String category ,Context  c){
	  	  
	  	  Intent  intent  = new   Intent(category);
	  	  c.sendBroadcast(intent);
	 }
	  
}
