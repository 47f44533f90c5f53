/*
 * Measures device memory in megabytes through ActivityManager and frees memory on a
 * lowest-priority background thread. It does this by calling killBackgroundProcesses for the
 * packages of each running app process and each running service. A single shared instance holds
 * the memory listeners and the current clean thread; startClean cancels any previous thread before
 * starting a new one, and results reach the caller through StatsCallback. The static lastAvailMem
 * links the two paths: getUsageRatio records the available memory it read, and a later clean uses
 * that value as its before figure and updates it when memory went up.
 */
package com.ralsadex.launcherpro.cleanmaster;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.ralsadex.launcherpro.LauncherApplication;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MemoryCleaner {
    /**
     * getInstance creates this lazily and release clears it, so a later getInstance starts over
     * with no listeners.
     */
    private static MemoryCleaner instance;
	private List<MemoryListener> listeners = new ArrayList<MemoryListener>();
    CleanThread cleanThread;
    /**
     * These static caches outlive release: total memory in MB, the last available-memory reading
     * in MB (-1 until the first read), and whether total memory has been looked up.
     */
    private static long totalMemCache = 0;
    private static long lastAvailMem = -1;
    private static boolean memInfoLoaded = false;
    final static String TAG = "CleanMaster";
    
    private MemoryCleaner() {

    }
    
    public static MemoryCleaner getInstance() {
    	if (instance == null) {
            instance = new MemoryCleaner();
        }
    	return instance;
    }

    public void startClean(StatsCallback callback) {
        // Cancelling only sets the old thread's flag. That thread stops at its next loop check and
        // skips its callback, but it may still be running when the new thread starts.
        if (cleanThread != null) {
            cleanThread.cancel();
            cleanThread = null;
        }

        cleanThread = new CleanThread("clean_thread", callback);
        cleanThread.setPriority(Thread.MIN_PRIORITY);
        cleanThread.start();
    }

    private static long getAvailMemory(Context context) {// 获取android当前可用内存大小
        
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        
        Log.d(TAG, "可用内存---->>>" + mi.availMem / (1024 * 1024));
        // Converts bytes to whole megabytes by integer division; 1,610,612,736 bytes gives 1536.
        return mi.availMem / (1024 * 1024);
    }
    
    public static long getTotalMemory(Context context) {
    	if (memInfoLoaded) {
	    	// Once loaded, a non-positive cached total is replaced by 1024, so calls after the
	    	// first never return zero or less.
	    	if (totalMemCache <= 0) {
	    		totalMemCache = 1024;
	    	}
	    	
	        return totalMemCache;
    	}
    	
    	try {
    		// totalMem is read by reflection, and any exception here falls through to
    		// /proc/meminfo.
    		Field field = ActivityManager.MemoryInfo.class.getDeclaredField("totalMem");
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            totalMemCache = (Long) field.get(mi);
            totalMemCache = totalMemCache / (1024 * 1024);
            memInfoLoaded = true;
    	} catch (Exception e) {
    		// Fall back to the first line of /proc/meminfo (value in kB)
    		BufferedReader localBufferedReader = null;
            try {
                localBufferedReader = new BufferedReader(new FileReader("/proc/meminfo"), 1024);
                String str2 = localBufferedReader.readLine();
                // A first line such as "MemTotal:  2048000 kB" splits into "MemTotal:", "2048000"
                // and "kB", and 2048000 / 1024 gives 2000 MB.
                String[] arragean = str2.split("\\s+");
                if ((arragean != null) && (arragean.length > 1)) {
                    totalMemCache = Integer.valueOf(arragean[1]).intValue() / 1024;
                }
            } catch (IOException e1) {
                // Only an I/O failure sets the 1024 default here. The loaded flag is set either
                // way, so the total is not looked up again.
                totalMemCache = 1024;
            } finally {
                try {
                    if (localBufferedReader != null) {
                        localBufferedReader.close();
                    }
                } catch (IOException e1) {
                }
            }
            memInfoLoaded = true;
    	}
        return totalMemCache;
    }
    
    // 获取内存的使用比率
    public float getUsageRatio(Context context) {
    	// Both values are whole megabytes; 1500 available of 3000 total gives a ratio of 0.5.
    	float ratio = (1-(float)getAvailMemory(context)/(float)getTotalMemory(context));
    	notifyListeners(ratio);
    	// Reads memory a second time to store the before figure that the next clean starts from.
    	lastAvailMem = getAvailMemory(context);
        return ratio;
    }
    
    public void addListener(MemoryListener listener) {
    	listeners.add(listener);
    }
    
    public void removeListener(MemoryListener listener) {
    	listeners.remove(listener);
    	// Removing the last listener drops the shared instance.
    	if (listeners.size() <= 0) {
    		release();
    	}
    }
    
    public void notifyListeners(float ratio) {
    	// Listeners are called by index over the size taken at the start, on the caller's thread.
    	int size = listeners.size();
    	for (int i=0; i<size; i++) {
    		listeners.get(i).onMemoryChanged(ratio);
    	}
    }
    
    public void release() {
    	instance = null;
    }

    public static interface StatsCallback {
        public void onStatsReady(MemoryStats stats);
    }

    public interface MemoryListener {
    	public void onMemoryChanged(float ratio);
    }
    
    private class CleanThread extends Thread {
        /**
         * Volatile because cancel is called from another thread while run checks the flag inside
         * its loops.
         */
        volatile boolean cancelled = false;
        StatsCallback callback = null;

        public CleanThread(String name, StatsCallback callback) {
            super(name);
            this.callback = callback;
        }

        @Override
        public void run() {
            // Lowers the thread's scheduling priority to the lowest level, on top of the Java
            // priority set in startClean.
            Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
            doClean();
        }
        
        /** 
         * This method does the actual cleaning by killing the background
         * processes of all running apps and services
         */
        private void doClean() {
            Context context = LauncherApplication.getInstance().getApplicationContext();
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
            // Looks at no more than 100 running services.
            List<ActivityManager.RunningServiceInfo> serInfos = am.getRunningServices(100);
            long totalSize = getTotalMemory(context);
            long beforeMem = lastAvailMem;
            // When neither getUsageRatio nor an earlier clean has stored a reading, the before
            // figure is read now and stored.
            if (beforeMem == -1) {
                beforeMem = lastAvailMem = getAvailMemory(context);
            }
            Log.d(TAG, "-----------before memory info : " + beforeMem);
            
            int count = 0;
            // kill processes
            if (procInfos != null) {
                for (int i=0; i<procInfos.size(); i++) {
                    if (cancelled) {
                        break;
                    }
                    
                    ActivityManager.RunningAppProcessInfo gpi = procInfos.get(i);
                    Log.d(TAG, "process name : " + gpi.processName);
                    Log.d(TAG, "importance : " + gpi.importance);
                    
                    String pkgNameList[] = gpi.pkgList;
                    // A package listed in several processes, or also running a service, is passed
                    // to killBackgroundProcesses once per occurrence.
                    for (int j = 0; j < pkgNameList.length; j++) { // 杀死该应用进程
                        // 依次杀死这些进程
                        if (cancelled) {
                            break;
                        }
                        
                        Log.d(TAG, "It will be killed, package name : " + pkgNameList[j]);
                        am.killBackgroundProcesses(pkgNameList[j]); 
                        count++;
                    }
                }
            }
            // kill services
            if (serInfos != null) {
                for (int i=0; i<serInfos.size(); i++) {
                    if (cancelled) {
                        break;
                    }
                    
                    ActivityManager.RunningServiceInfo gsi = serInfos.get(i);
                    Log.d(TAG, "process name : " + gsi.process);
                     
                    Log.d(TAG, "It will be killed, package name : " + gsi.service.getPackageName());
                    am.killBackgroundProcesses(gsi.service.getPackageName());
                    count++;
                }
            }
            
            // A cancelled clean reports nothing, and the callback runs on this clean thread rather
            // than the caller's.
            if (!cancelled) {
                long afterMem = getAvailMemory(context);
                if (callback != null) {
                    MemoryStats stats = new MemoryStats();
                    stats.totalMemory = totalSize;
                    stats.memBefore = beforeMem;
                    stats.memAfter = afterMem;
                    stats.freedMemory = stats.memAfter - stats.memBefore;
                    // A drop in available memory is reported as nothing freed: before 800 and
                    // after 750 gives -50, so memAfter becomes 800, freedMemory becomes 0, and
                    // lastAvailMem keeps its old value.
                    if (stats.freedMemory < 0) {
                        stats.memAfter = stats.memBefore;
                        stats.freedMemory = 0;
                    } else {
                    	lastAvailMem = afterMem;
                    }
                    // Gives usage after cleaning as a fraction; 1000 MB available of 4000 gives
                    // 0.75.
                    stats.usagePercent = 1 - ((float)stats.memAfter / (float)totalSize);
                    callback.onStatsReady(stats);
                }
            }
        }
        
        public void cancel() {
            cancelled = true;
        }
    }

    /**
     * Memory figures are in megabytes, and usage is a fraction of the total.
     */
    public static class MemoryStats {
        public float usagePercent;
        public long totalMemory;
        public long freedMemory;
        public long memBefore;
        public long memAfter;
    }
}
