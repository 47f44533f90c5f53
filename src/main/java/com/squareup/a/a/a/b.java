/*
 * A final class that declares no fields, constructors or methods.
 */
package com.squareup.a.a.a;

public final class b {
}
