/*
 * Shares one lazily created pool of two worker threads for background tasks, discarded by
 * showdown.
 */
package com.autonavi.indoor2d.sdk.request;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtils {
	public static ExecutorService mIndoorThreadPool;
	
	public static ExecutorService getThreadPool() {
		if (mIndoorThreadPool == null) {
			synchronized(ExecutorService.class) {
				// Checked again inside the lock so threads racing past the first check create only
				// one pool.
				if (mIndoorThreadPool == null) {
					mIndoorThreadPool = Executors.newFixedThreadPool(2);
				}
			}
		}
		return mIndoorThreadPool;
	}
	
	public static void execute(Runnable RunnableTask) {
		getThreadPool().execute(RunnableTask);
	}

	public static void showdown()
	{
		if(mIndoorThreadPool!=null)
		{
			// shutdownNow interrupts running tasks and drops queued ones; clearing the field makes
			// the next execute build a fresh pool.
			mIndoorThreadPool.shutdownNow();
			mIndoorThreadPool = null;
		}
	}
}
