/*
 * Maps keys to weakly held values. Each put or get first drains the reference queue, so entries
 * whose values were collected leave the map.
 */
package com.ralsadex.tw.core.common;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class WeakCache<K, V> {
  private final HashMap<K, Entry<K, V>> map = new HashMap<K, Entry<K, V>>();
  private ReferenceQueue<V> queue = new ReferenceQueue<V>();

  private static class Entry<K, V> extends WeakReference<V> {
    K key;

    public Entry(K key, V value, ReferenceQueue<V> q) {
      super(value, q);
      this.key = key;
    }
  }

  private void expungeStaleEntries() {
    Entry entry;
    while ((entry = (Entry) queue.poll()) != null) {
      // Removes the entry only if the key still maps to this same Entry, so a newer put under that
      // key survives.
      if (map.get(entry.key) == entry) {
        map.remove(entry.key);
      }
    }
  }

  public synchronized V put(K key, V value) {
    expungeStaleEntries();
    Entry<K, V> old = map.put(key, new Entry<K, V>(key, value, queue));
    return old == null ? null : old.get();
  }

  public synchronized V get(K key) {
    expungeStaleEntries();
    Entry<K, V> entry = map.get(key);
    return entry == null ? null : entry.get();
  }

  public synchronized ArrayList<K> keys() {
    // Nothing is expunged here, so the copy may include keys whose values are already gone.
    Set<K> set = map.keySet();
    return new ArrayList<K>(set);
  }
}
