/*
 * Declares one no-argument callback, onRecycle, for objects that can be recycled.
 */
package com.ralsadex.tw.core.base;

public interface Recyclable {
  void onRecycle();
}
