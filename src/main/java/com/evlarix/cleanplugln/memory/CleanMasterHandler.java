/*
 * Singleton that measures memory use and runs a background clean. startClean cancels any running
 * CleanThread and starts a new one, which asks ActivityManager to kill background processes for
 * each package in the running process list and each running service. It then compares available
 * memory before and after and passes a CleanResult to the callback. Memory values are in MB.
 * getMemoryUsage reports the used fraction to all ProgressListeners and stores available memory in
 * the static lastAvailMem, which the next clean takes as its before figure.
 */
package com.evlarix.cleanplugln.memory;

import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CleanMasterHandler {

	static final String TAG = "CleanMasterHandler";



	public interface CleanCallback {
		void onResult(CleanResult result);
	}

	public static class CleanResult {
		/**
		 * All memory fields are in MB. percent is the used fraction after the clean.
		 */
		public long totalMem;
		public long beforeAvail;
		public long afterAvail;
		public long freed;
		public float percent;
	}

	private class CleanThread extends Thread {
		/**
		 * Volatile, so a cancel from another thread is seen by the loops below.
		 */
		volatile boolean stopped = false;
		CleanCallback callback = null;
		public CleanThread(String name, CleanCallback callback) {
			super(name);
			this.callback = callback;
		}

		public void run() {
			Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
			doClean();
		}

		private void doClean() {
			ActivityManager mAm = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<RunningAppProcessInfo> procList = null;
			List<RunningServiceInfo> serviceList = null;
			procList = mAm.getRunningAppProcesses();
			// At most 100 running services are fetched.
			serviceList = mAm.getRunningServices(100);

            long totalMem = getTotalMemory(context);
            // -1 means no earlier reading. Otherwise the figure from getMemoryUsage or from the
            // last clean is reused as the before value.
            long beforeAvail = -1 != lastAvailMem ? lastAvailMem : (lastAvailMem = getAvailMemory(context));
			Log.d(TAG, "-----------before memory info : " + beforeAvail);
			int killedCount = 0;

			if (null != procList) {
				String killPkg;
				for (int i = 0; i < procList.size(); i++) {
					if (stopped) {
						break;
					}
					RunningAppProcessInfo procInfo = procList.get(i);
					Log.d(TAG, "process name : " + procInfo.processName);
					Log.d(TAG, "importance : " + procInfo.importance);
					String pkgArray[] = procInfo.pkgList;
					for (int j = 0; j < pkgArray.length; j++) {
						if (stopped) {
							break;
						}
						killPkg = pkgArray[j];
						Log.d(TAG, "It will be killed, package name : " + killPkg);
						mAm.killBackgroundProcesses(killPkg);
						killedCount++;
					}
				}
			}

			if (serviceList != null) {
				String killService;
				for (int i = 0; i < serviceList.size(); i++) {
					if (stopped) {
						break;
					}
					RunningServiceInfo serviceInfo = serviceList.get(i);
					Log.d(TAG, "process name : " + serviceInfo.process);
					killService = serviceInfo.service.getPackageName();

					Log.d(TAG, "It will be killed, package name : " + killService);

					mAm.killBackgroundProcesses(killService);
					killedCount++;
				}
			}

			// A cancelled run ends here without calling the callback.
			if (stopped) {
				return;
			}

			long afterAvail = getAvailMemory(context);

			if (callback != null) {
				CleanResult result = new CleanResult();
				result.totalMem = totalMem;
				result.beforeAvail = beforeAvail;
				result.afterAvail = afterAvail;
				result.freed = result.afterAvail - result.beforeAvail;
				// If available memory fell, e.g. from 800 to 780, the result reports 0 freed and
				// 800 after. lastAvailMem keeps its old value.
				if (result.freed < 0) {
					result.freed = 0;
					result.afterAvail = beforeAvail;
				} else {
					lastAvailMem = afterAvail;
				}
				// For example, total 2048 and after 900 give 0.56.
				result.percent = 1.0f - (float) result.afterAvail / result.totalMem;
				// The callback runs on the clean thread, not the main thread.
				callback.onResult(result);
			}
		}

        public void cancel() {
            stopped = true;
        }

	}

	CleanThread cleanThread;

	private static long lastAvailMem = -1;

	private Context context;
	private List<ProgressListener> listeners = new ArrayList<ProgressListener>();
	
	private CleanMasterHandler(Context context) {
		this.context = context;
	}
	
	public void startClean(CleanCallback callback) {
        // cancel only sets a flag, so the old thread may still be inside a kill call, but it will
        // not reach the callback.
        if (null != cleanThread) {
            cleanThread.cancel();
            cleanThread = null;
        }
		cleanThread = new CleanThread("clean_thread", callback);
        cleanThread.setPriority(Thread.MIN_PRIORITY);
		cleanThread.start();
	}

	public void stopClean() {
        if (null != cleanThread) {
            cleanThread.cancel();
            cleanThread = null;
        }
    }

    private static long getAvailMemory(Context context) {
    	ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        MemoryInfo mi = new MemoryInfo();
        activityManager.getMemoryInfo(mi);
        // Bytes to MB, dividing by 2^20.
        long availableMegs = mi.availMem / 1048576L;
        Log.d(TAG, "可用内存---->>>" + availableMegs);
        return availableMegs;
	}
    
    private static boolean memInfoCached = false;
    private static long totalMemCache = 0;
    // Total memory in MB, read via MemoryInfo.totalMem or, failing that, /proc/meminfo
    private static long getTotalMemory(Context context) {
    	long totalMem = 0;
    	if (!memInfoCached) {
	    	try {
	            // Looked up by reflection; if the field is missing the exception leads to the
	            // /proc/meminfo fallback.
	            Field totalMemField = MemoryInfo.class.getDeclaredField("totalMem");
	            ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
	            MemoryInfo info = new MemoryInfo();
	            activityManager.getMemoryInfo(info);        
	            totalMem = totalMemField.getLong(info) / 1048576L;
                totalMemCache = totalMem;
	            memInfoCached = true;
	    	} catch (Exception e) {
	    		BufferedReader localBufferedReader = null;
	    		try {
	    			localBufferedReader = new BufferedReader(new FileReader("/proc/meminfo"), 1024);
	    			// The first line of /proc/meminfo reads MemTotal followed by kB, so the second
	    			// token over 1024 gives MB, e.g. 3906000 kB gives 3814.
	    			String[] arrayOfString = localBufferedReader.readLine().split("\\s+");
	    			if (arrayOfString != null && arrayOfString.length > 1) {
	    				totalMem = ( Integer.valueOf(arrayOfString[1]).intValue()) / 1024L;
	    			} 
	    		} catch (IOException localIOException) {
	    			// A read failure assumes 1024 MB.
	    			totalMem = 1024;
	    		} finally {
	    			if (localBufferedReader != null) {
	    				try {
							localBufferedReader.close();
						} catch (IOException e1) {
						}
	    			}
	    		}
                totalMemCache = totalMem;
	            memInfoCached = true;
	    	}
    	} else {
            // Later calls replace a cached value of 0 or less with 1024 MB; the first call returns
            // whatever it computed.
            if (totalMemCache <= 0) {
                totalMemCache = 1024;
            }
            totalMem = totalMemCache;
        }
    	return totalMem;
    }
    
    

    public static interface ProgressListener {
    	void onProgress(float percent);
    }

	private static CleanMasterHandler instance;
	public static CleanMasterHandler getInstance() {
		if (instance == null) {
			throw new RuntimeException("init CleanMasterHandler first!");
		}
		return instance;
	}
	
	public static void init(Context context) {
		if (instance == null) {
			instance = new CleanMasterHandler(context);
		}
	}

	public float getMemoryUsage(Context context) {
		// Despite its name, total holds available memory. ret is the used fraction, e.g. 900
		// available of 2048 gives 0.56.
		float total = getAvailMemory(context);
		float max = getTotalMemory(context);
		float ret = 1 - total/max;
        // Listeners are called on the caller's thread before the baseline below is refreshed.
        notifyListeners(ret);
		lastAvailMem = getAvailMemory(context);
		return ret;
	}

    public void addListener(ProgressListener l) {
        listeners.add(l);
    }

    public void removeListener(ProgressListener l) {
        // Removing the last listener also drops the singleton, through clearListeners.
        listeners.remove(l);
		if (listeners.size() <= 0) {
			clearListeners();
		}
    }

    public void notifyListeners(float percent) {
        // The size is read once, so listeners added during notification are not called this round.
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).onProgress(percent);
        }
    }

    public void clearListeners() {
        listeners.clear();
		// Clearing also discards the singleton, so init is needed before the next getInstance.
		instance = null;
    }

}
