/*
 * Two int constants, b as 2 and a as 1, and nothing else.
 */
package com.firebase.jobdispatcher;

public final class u_2 {
	public static final int b = 2;

	public static final int a = 1;
}
