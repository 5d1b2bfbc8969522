package com.zalnevel.android.stuapp.common;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<K, V> {

    private LinkedHashMap<K, V> map;

    int maxSize;

    /**
     * Creates a cache holding at most {@code maxSize} entries, evicting the least recently used one.
     */
    public LruCache(int maxSize) {
        this.maxSize = maxSize;
        // Capacity is set above maxSize divided by the load factor, so the map never resizes. For
        // example, a maxSize of 3 gives 5.
        int dcf = (int) Math.ceil(maxSize / 0.75f) + 1;
        // Access order true makes get move an entry to the end, so the eldest entry is the least
        // recently used.
        map = new LinkedHashMap<K, V>(dcf, 0.75f, true) {

            @Override
            protected boolean removeEldestEntry(Map.Entry eldest) {
                // Evicts after an insert pushes the size over maxSize, so size never goes past
                // maxSize.
                return size() > LruCache.this.maxSize;
            }

        };
    }

    /**
     * Returns the value for {@code key}, or null if it is not cached. If a value was
     * returned, it becomes the most recently used entry.
     */
    public synchronized V get(K key) {
        return map.get(key);
    }

    /**
     * Clears the cache.
     */
    public synchronized void clear() {
        map.clear();
    }

    public synchronized void put(K key, V value) {
        map.put(key, value);
    }

    public synchronized void remove(K key) {
        map.remove(key);
    }
}
