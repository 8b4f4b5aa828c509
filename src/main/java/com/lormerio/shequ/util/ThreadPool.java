/*
 * Eager singleton wrapping one fixed-size executor shared by all callers. The pool has four
 * threads per available processor, for example 16 on a 4-core device; extra tasks wait in the
 * queue for a free thread.
 */
package com.lormerio.shequ.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
	private ExecutorService executor;
	private static final ThreadPool INSTANCE=new ThreadPool();
	
	private ThreadPool(){
		executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 4);
	}
	public static ThreadPool getInstance()
	{
		
		return INSTANCE;
	}
	public void execute(Runnable runnable)
	{
		executor.execute(runnable);
	}
	
}
