/*
 * An empty final class with no fields or methods.
 */
package com.firebase.jobdispatcher;

public final class v {
}
