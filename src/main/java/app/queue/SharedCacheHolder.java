/*
 * Holds one shared ConfigCache built with 11, whose value is set to an empty ConcurrentHashMap at
 * class load.
 */
package app.queue;

import java.util.concurrent.ConcurrentHashMap;

import app.holder.ConfigCache;

public abstract class SharedCacheHolder {
    public static final ConfigCache cache = new ConfigCache(11);

    static {
        cache.value = new ConcurrentHashMap<>();
    }
}
