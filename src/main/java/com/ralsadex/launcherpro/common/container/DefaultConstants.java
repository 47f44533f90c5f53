/*
 * Holds a single shared constant, DEFAULT_VALUE, fixed at 1.
 */
package com.ralsadex.launcherpro.common.container;

public interface DefaultConstants {
	public static final int DEFAULT_VALUE = 1 ;
}
