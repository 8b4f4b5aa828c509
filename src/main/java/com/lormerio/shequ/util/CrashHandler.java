/*
 * Installed in BaseApplication.onCreate for the main thread only. The file is opened without
 * append mode, so each crash replaces the previous report.
 */
package com.lormerio.shequ.util;

import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.Date;

/**
 * Writes the device's Build fields and the stack trace of an uncaught exception
 * to a log file on the SD card, then kills the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		
		 Writer writer = new StringWriter();
		 PrintWriter printWriter = new PrintWriter(writer);
		 // Printed into an in-memory writer so the trace can follow the device fields in one
		 // string.
		 ex.printStackTrace(printWriter);
		 String result = writer.toString();
		 
		 try {  
	            StringBuilder sb = new StringBuilder();  
	            // Build's fields are static, so get(null) reads them. setAccessible also lets
	            // non-public ones be read.
	            Field[] fields = Build.class.getDeclaredFields();  
	            for (Field field : fields) {  
	                String name = field.getName();  
	                field.setAccessible(true);  
	                // String.valueOf turns a null field into "null". Each line reads like
	                // name:value.
	                String value = String.valueOf(field.get(null));  
	                sb.append(name + ":" +value);  
	                sb.append("\n");  
	                  
	            }  
	            sb.append(new Date(System.currentTimeMillis()) + "\n");  
	            sb.append(result);  
	            
	            File logFile = new File("/sdcard/shequerror.log");  
	            FileOutputStream fos = new FileOutputStream(logFile);  
	            fos.write(sb.toString().getBytes());  
	            fos.close();  
	        } catch (Exception e) {  
	            e.printStackTrace();  
	        } 
		 
		 // The exception is not handed to another handler; the process ends here.
		 android.os.Process.killProcess(android.os.Process.myPid());  
		
	}

}
