/*
 * Holds one process-wide LRU cache of CachedItem values, capped at 20 entries.
 */
package app.camera.ui2;

import android.util.LruCache;
import item.CachedItem;

public final class CacheHolder {
    public static final CacheHolder SHARED = new CacheHolder();

    public final LruCache<String, CachedItem> cache = new LruCache<>(20);
}
