/*
 * Sets up process-wide services once at launch. The main thread gets CrashHandler, and the shared
 * ImageLoader singleton is configured. Later ImageLoader.getInstance() calls elsewhere rely on
 * this init having run first.
 */
package com.lormerio.shequ.init;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lormerio.shequ.util.CrashHandler;

public class BaseApplication extends Application {
	 public static void initImageLoader(Context context) {  
	        // Loader threads run at priority 3, and memory keeps one decoded size per image URI.
	        // Disk cache files are named by the MD5 of the URI, and queued loads run newest first.
	        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)  .threadPriority(3) 
	             .denyCacheImageMultipleSizesInMemory()  
	             .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator()) .tasksProcessingOrder(QueueProcessingType.LIFO).build();  
	        ImageLoader.getInstance().init(config);
	  };
	@Override
	public void onCreate() {
		super.onCreate();
		Thread.currentThread().setUncaughtExceptionHandler(new CrashHandler());
		initImageLoader(getApplicationContext());
	}
}
