/*
 * LRU cache of released bitmap holders for a pool, weighing each entry by its bitmap's byte count;
 * on eviction it frees the holder and lowers the pool's size and holder counters.
 */
package cache.lru;

import app.bitmap.BitmapPool;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache extends LruCache<Object, LruRefResPoolBase.RefHolder> {

    public final LruRefResPoolBase pool;

    public BitmapLruCache(BitmapPool pool, int maxSize) {
        super(maxSize);
        this.pool = pool;
    }


    @Override
    public int sizeOf(Object key, LruRefResPoolBase.RefHolder refHolder) {
        final Bitmap bitmap = (Bitmap) refHolder.value;
        // A holder with a null bitmap weighs nothing, so it never triggers trimming.
        return bitmap == null ? 0 : bitmap.getByteCount();
    }

    @Override
    public void entryRemoved(boolean evicted, Object key, LruRefResPoolBase.RefHolder oldValue, LruRefResPoolBase.RefHolder newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
        // Only evictions touch the pool; replacements and explicit removals leave its counters
        // unchanged.
        if (evicted) {
            final Bitmap bitmap = (Bitmap) oldValue.value;
            final int avgBytes = bitmap == null ? 0 : bitmap.getByteCount();
            pool.curSize = pool.curSize - avgBytes;
            oldValue.onRelease();
            pool.curRefHolderCnt = pool.curRefHolderCnt - 1;
        }
    }

}
