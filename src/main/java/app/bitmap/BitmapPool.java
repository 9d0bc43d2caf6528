package app.bitmap;

import android.graphics.Bitmap;

import cache.lru.LruRefResPoolBase;

/** A reference-counted pool of bitmaps; bitmaps no one holds wait in its LRU to be reused or evicted. */
public class BitmapPool<K> extends LruRefResPoolBase<K, Bitmap> {
}
