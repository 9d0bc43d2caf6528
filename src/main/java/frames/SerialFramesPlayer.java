package frames;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.media3.exoplayer.DecodeLoopRunnable;

import app.bitmap.BitmapPool;
import cache.lru.BitmapLruCache;
import cache.lru.LruRefResPoolBase;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Plays a frame sequence for SerialFramesView: one worker thread runs the decode loop (DecodeLoopRunnable) that
 * keeps frameBuffer filled with the frames from curFrameIndex on, sorted by frame index.
 */
public final class SerialFramesPlayer {
    public final String tag = "SerialFramesPlayer";
    public final FrameModel2 model;
    public final LruRefResPoolBase<String, Bitmap> pool;
    /** A pool made here is released when the decode loop ends. */
    public final boolean releasePoolOnExit;
    public final LinkedList<LruRefResPoolBase<String, Bitmap>.RefHolder> frameBuffer = new LinkedList<>();
    public final Comparator<LruRefResPoolBase<String, Bitmap>.RefHolder> comparator =
            (a, b) -> Integer.compare(parseFrameIndex(a.key), parseFrameIndex(b.key));
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Rect srcRect = new Rect();
    public final Rect dstRect = new Rect();
    public final int targetBufferSize = 5;
    public volatile int curFrameIndex;
    public volatile boolean abandoned;
    public boolean loop;
    public LruRefResPoolBase<String, Bitmap>.RefHolder searchKey;

    public SerialFramesPlayer(FrameModel2 model, LruRefResPoolBase<String, Bitmap> pool) {
        this.model = model;
        releasePoolOnExit = pool == null;
        if (pool == null) {
            BitmapPool<String> own = new BitmapPool<>();
            own.limitSize = 64 * 1024 * 1024;
            own.lruTrimHelper = new BitmapLruCache(own, own.limitSize);
            own.initialized = true;
            pool = own;
        }
        this.pool = pool;
        executor.execute(new DecodeLoopRunnable(this, pool, targetBufferSize, 3));
    }

    public String frameKey(int index) {
        return model.id() + "#" + index;
    }

    public static int parseFrameIndex(String key) {
        return Integer.parseInt(key.substring(key.lastIndexOf('#') + 1));
    }

    /** A holder of the pool; its bitmap is recycled when the pool lets it go. */
    public LruRefResPoolBase<String, Bitmap>.RefHolder holder(String key, Bitmap bitmap) {
        return pool.new RefHolder(key, bitmap) {
            @Override
            public void onRelease() {
                if (value != null) {
                    value.recycle();
                }
            }
        };
    }

    public LruRefResPoolBase<String, Bitmap>.RefHolder decodeFrame(int index) {
        LruRefResPoolBase<String, Bitmap>.RefHolder decoded = holder(frameKey(index), model.decodeFrame(index));
        decoded.acquire();
        return decoded;
    }
}
