package com.firebase.jobdispatcher;

public final class x {
	/**
	 * One shared s.b instance for all callers.
	 */
	public static final s.b a = new s.b();

	/**
	 * Creates an {@link s.a} for the given window.
	 *
	 * @param windowStart Start of the window, not less than 0.
	 * @param windowEnd   End of the window, not less than {@code windowStart}.
	 */
	public static s.a a(int windowStart, int windowEnd) {
		// Start is checked first, so (-1, -5) reports the start error; equal bounds such as (0, 0)
		// are accepted.
		if (windowStart < 0) {
			throw new IllegalArgumentException("Window start can't be less than 0");
		} else if (windowEnd < windowStart) {
			throw new IllegalArgumentException("Window end can't be less than window start");
		} else {
			return new s.a(windowStart, windowEnd);
		}
	}
}
