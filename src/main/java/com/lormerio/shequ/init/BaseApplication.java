package com.lormerio.shequ.init;

import android.app.Application;
import android.content.Context;

import com.c.a.b.a.l;
import com.c.a.b.h;
import com.c.a.b.j;
import com.lormerio.shequ.util.CrashHandler;

public class BaseApplication extends Application {
	 /**
	  * This is called from onCreate after the crash handler is installed.
	  */
	 public static void initImageLoader(Context context) {  
	        h config = new j(context)  .a(3) 
	             .a()  
	             .a(new com.c.a.a.a.b.c()) .a(l.LIFO).b();  
	        com.c.a.b.g.a().a(config);
	  };
	@Override
	public void onCreate() {
		super.onCreate();
		// This covers only the thread running onCreate. Exceptions on other threads do not reach
		// CrashHandler.
		Thread.currentThread().setUncaughtExceptionHandler(new CrashHandler());
		initImageLoader(getApplicationContext());
	}
}
