/*
 * Reference-counted resource pool. Holders with a nonzero count live in inUse, and when a count
 * drops to zero the holder moves into the LRU cache lruTrimHelper, where it can be evicted and
 * freed. One ReentrantLock guards the map, the cache and the counters; because it is reentrant,
 * release can call trimToLimit while already holding it. clear frees everything, drops the cache
 * and marks the pool uninitialized.
 */
package cache.lru;

import analytics2.Analytics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public abstract class LruRefResPoolBase<K, T> {

    public final String TAG = getClass().getSimpleName();

    /**
     * Read by release; while false, releases are ignored.
     */
    public volatile boolean initialized;

    /**
     * lru limit size
     */
    public int limitSize;
    /**
     * lru current size
     */
    public int curSize;

    public int curRefHolderCnt;

    /**
     * is used resources
     */
    public final HashMap<K, RefHolder> inUse = new HashMap<>();
    /**
     * cache available resources
     */
    public BitmapLruCache lruTrimHelper;

    public final ReentrantLock reentrantLock = new ReentrantLock();
    public final void acquireLock() { reentrantLock.lock(); }
    public final void releaseLock() { reentrantLock.unlock(); }
    
    
    public final void clear() {
        try {
            acquireLock();
            for (RefHolder s : inUse.values()) { s.onRelease(); }
            inUse.clear();
            
            // evictAll reports each entry as evicted, so BitmapLruCache frees it and adjusts the
            // counters before they are reset below.
            lruTrimHelper.evictAll();
            // The cache must be assigned again before the pool is used.
            lruTrimHelper = null;
            
            limitSize = 0;
            curSize = 0;
            curRefHolderCnt = 0;
            initialized = false;
        } finally {
            releaseLock();
        }
    }

    public final void trimToLimit() {
        // Trims only at or over the limit, then down to half of it, e.g. limitSize 1000 gives
        // needSize 500.
        if (curSize >= limitSize) {
            final int needSize = (int) (limitSize * 0.5F);
            try {
                acquireLock();
                Iterator<Map.Entry<K, RefHolder>> iterator = inUse.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<K, RefHolder> entry = iterator.next();
                    RefHolder refHolder = entry.getValue();
                    // Holders with no references that are still in inUse move into the cache so
                    // they can be evicted too.
                    if (refHolder.refCount == 0) {
                        iterator.remove();
                        lruTrimHelper.put(entry.getKey(), refHolder);
                    }
                }
                lruTrimHelper.trimToSize(needSize);
            } finally {
                releaseLock();
            }
        }
    }
    
    @Override
    public String toString() {
        return "LruRefResPoolBase{" +
                "TAG='" + TAG + '\'' +
                ", initialized=" + initialized +
                ", limitSize=" + limitSize +
                ", curSize=" + curSize +
                ", curRefHolderCnt=" + curRefHolderCnt +
                ", inUse=" + inUse +
                ", availableLruTrimHelper=" + lruTrimHelper +
                ", reentrantLock=" + reentrantLock +
                '}';
    }

    /**
     * Inner class, so each holder reaches its own pool's lock, map and cache; subclasses supply
     * onRelease to free the value.
     */
    public abstract class RefHolder {
        
        public final T value;

        public K key;
        /**
         * 当前引用个数
         * 当refCount == 0时，会归还到可用池中
         */
        public int refCount = 0;


        public RefHolder(K key, T value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Called when the holder leaves the pool: on eviction from the cache or on clear.
         */
        public abstract void onRelease();

        public final void acquire() {
            try {
                acquireLock();
                // Only the first reference registers the holder in inUse; later acquires just
                // raise the count. This does not check initialized.
                if (refCount++ == 0) { inUse.put(key, this);}
            } finally { releaseLock(); }
        }

        public final void release() {
            try {
                acquireLock();
                // After clear, releases are dropped and refCount is left as it was.
                if (!initialized) { return; }
                refCount -= 1;
            
                Analytics.debugLog(LruRefResPoolBase.this::toString, () -> TAG);
            
                // At zero the holder moves from inUse into the cache, where sizeOf weighs it, and
                // the pool trims if it has reached its limit.
                if (refCount == 0) {
                    final RefHolder holder = inUse.remove(key);
                    Analytics.debugLog(this::toString, () -> String.valueOf(holder));
                    lruTrimHelper.put(key, this);
                    trimToLimit();
                }
            } finally { releaseLock(); }
        }

        @Override
        public String toString() {
            return "AbsRefHolder{" +
                    "refCount=" + refCount +
                    '}';
        }
        
        
    }

}
