/*
 * Keeps one tap time shared by all callers so rapid repeats are rejected, and defers work so only
 * the last request in a burst runs.
 */
package com.ralsadex.settings;

import android.os.Handler;

public class BtnClickUtils {
	private BtnClickUtils() {
	}

	private static long mLastClickTime = 0;

	private static final long DOUBLECLICK_INTERVAL = 800;

	/**
	 * Rejected taps leave the stored time alone: if a tap is accepted at 1000 ms, a tap at 1500 is
	 * rejected and one at 1900 is accepted.
	 */
	public static boolean isFastDoubleClick() {
		long currentTime = System.currentTimeMillis();
		long timeD = currentTime - mLastClickTime;
		if (0 < timeD && timeD < DOUBLECLICK_INTERVAL) {
			return true;
		} else {
			mLastClickTime = currentTime;
			return false;
		}
	}

	public static class DelayExecute {
		private static final long DELAY_INTERVAL = 500;

		private Runnable mRunnable;

		private Handler mHandler;

		public DelayExecute() {
			mHandler = new Handler();
		}

		public DelayExecute(Runnable runnable) {
			mRunnable = runnable;
			mHandler = new Handler();
		}

		public void setRunnable(Runnable r) {
			mRunnable = r;
		}

		/**
		 * Each call cancels the pending run of the same delayRunnable and posts it again, so calls
		 * less than 500 ms apart keep pushing the run back.
		 */
		public void delayRun() {
			mHandler.removeCallbacks(delayRunnable);
			mHandler.postDelayed(delayRunnable, DELAY_INTERVAL);
		}

		private Runnable delayRunnable = new Runnable() {
			@Override
			public void run() {
				if (null != mRunnable) {
					mRunnable.run();
				}
			}
		};
	}

}
