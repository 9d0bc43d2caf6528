/*
 * A bitmap LRU cache whose misses are loaded by file name through EncryptShaderUtil's shared
 * instance.
 */
package app.render2;

import android.graphics.Bitmap;

import cache.BitmapLruCache;
import com.prilaren.utils.EncryptShaderUtil;

/**
 * 加密图片缓存：通过 {@link EncryptShaderUtil#getImageFromFN} 按文件名加载位图。
 */
public final class EncryptedBitmapCache extends BitmapLruCache {

    @Override
    public Bitmap loadBitmap(String fileName) {
        // Called by the base cache to produce a bitmap for a name it does not hold.
        return EncryptShaderUtil.instance.getImageFromFN(fileName);
    }

    public EncryptedBitmapCache(final int i) {
        super(i);
    }
}
