package com.squareup.a;

import android.app.Application;

/**
 * A utility class which hides all the dirty work behind accessing
 * {@link com.squareup.a.b} singleton.
 */
public final class a_2 {

	private a_2() {
		throw new AssertionError();
	}

	/**
	 * Ignores application and always returns the one shared instance.
	 */
	public static b a(Application application) {
		return b.a;
	}

}
