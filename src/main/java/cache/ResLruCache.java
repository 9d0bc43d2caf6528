package cache;

import android.util.LruCache;

import app.geometry2.Size2;

import java.util.LinkedList;

/**
 * The LRU order of a pool's idle resources (each stored as its own key). A resource leaving it
 * leaves the pool's idle list too; one evicted (by trimToSize or evictAll) is also destroyed and
 * its size taken off the pool's currentSize.
 */
public final class ResLruCache extends LruCache<Object, Object> {
    public final LruCache2 pool;

    public ResLruCache(LruCache2 pool, int maxSize) {
        super(Math.max(1, maxSize));
        this.pool = pool;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return pool.sizeOf(value);
    }

    @Override
    protected void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        Size2 sizeKey = pool.keyOf(oldValue);
        LinkedList<Object> idleList = pool.idle.get(sizeKey);
        if (idleList != null) {
            idleList.remove(oldValue);
            if (idleList.isEmpty()) {
                pool.idle.remove(sizeKey);
            }
        }
        if (evicted) {
            pool.currentSize -= pool.sizeOf(oldValue);
            pool.destroyRes(oldValue);
        }
    }
}
