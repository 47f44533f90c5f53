/*
 * Singleton that counts a number down from 135 to a random end between 5 and 12 and reports each
 * step to a BoostListener on the main thread. start picks the end value, computes a matching
 * duration in milliseconds and starts a ProgressThread that subtracts decrementRate every 50 ms.
 * destroy cancels the thread and clears the listener and the instance.
 */
package com.evlarix.cleanplugln.memory;

import android.os.Handler;
import android.os.Looper;

import java.util.Random;

public class OneKeyBoostHandler {
	
	public interface BoostListener {
		void onProgress(float percent);
	}
	
	private class ProgressThread extends Thread {
		private volatile boolean needRun = true;

		@Override
		public void run() {
			currentProgress = startProgress;
			while (needRun) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				currentProgress = currentProgress - decrementRate;
				// Truncates to two decimals, e.g. 130.399 becomes 130.39.
				currentProgress = ((int)(currentProgress * 100)) / 100f;
				if (callback != null) {
					Handler main = new Handler(Looper.getMainLooper());
					main.post(new Runnable() {
						
						@Override
						public void run() {
							// Checked again because release may clear the callback before the
							// posted task runs.
							if (callback != null) {
								callback.onProgress(currentProgress);
							}
						}
					});
				}
				// The loop also ends when cancel clears needRun.
				if (currentProgress <= endProgress) {
					break;
				}
			}
		}
		
		public void cancel() {
			needRun = false;
		}
		
	}

	static final String TAG = "OneKeyBoostHandler";

	private float decrementRate;
	private float startProgress = 135f;
	private float endProgress = 3f;	
	private float currentProgress = startProgress;

	private ProgressThread thread;
	private BoostListener callback;
	private long duration;

	private static OneKeyBoostHandler instance;
	public static OneKeyBoostHandler getInstance() {
		if (instance == null) {
			throw new RuntimeException("init OneKeyBoostHandler first!");
		}
		return instance;
	}
	
	public static void init() {
		if (instance == null) {
			instance = new OneKeyBoostHandler();
		}
	}

	public long getDuration() {
		return duration;
	}

	public void start(BoostListener callback) {
		this.callback = callback;
		decrementRate = 2.3f;
		endProgress = randomInt(5, 12);
		// With end 8: (135 - 8) / 2.3 ≈ 55.2 steps at 60 ms each gives 3313 ms. The thread steps
		// every 50 ms, so the count reaches its end in about 2.8 s.
		duration = (long) (60 * (startProgress - endProgress) / decrementRate );
		if (thread != null) {
			// Any earlier thread is stopped so only one countdown writes currentProgress.
			thread.cancel();
		}
		thread = new ProgressThread();
		thread.start();
	}
	
	private int randomInt(int min, int max) {
		Random random = new Random();
		// nextInt(12) gives 0 to 11; mod 8 gives 0 to 7; adding 5 gives 5 to 12.
		return random.nextInt(max)%(max-min+1) + min;
	}
	
	private void release() {
		if (thread != null) {
			thread.cancel();
			thread = null;
		}
		callback = null;
		instance = null;
	}

	public static void destroy() {
		if (instance != null) {
			instance.release();
		}
	}
}
