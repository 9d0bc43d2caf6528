/*
 * Caches GPU textures built from bitmaps, keyed by string, in an access-ordered LinkedHashMap so
 * that iteration runs from least to most recently used. On a hit, get retains the cached texture
 * and returns it. On a miss, it loads a bitmap through loadBitmap, uploads it, caches the texture
 * and evicts the oldest entries while overLimit holds. size and count change alongside every
 * insert and removal, estimating four bytes per pixel.
 */
package cache;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.gl6.GlTexture;

/**
 * 使用 LinkedHashMap 实现的 LRU 缓存
 * <p>
 * 这里使用 Bitmap 作为材质数据
 */
public class BitmapLruCache {
    /**
     * 使用 LinkedHashMap 实现缓存，确保缓存是有序的
     */
    public final LinkedHashMap<String, GlTexture> entries = new LinkedHashMap<>(4, 0.75f, true);
    /**
     * 对应 LinkedHashMap 的条目总大小
     */
    public long size = 0;
    /**
     * Number of cached entries, kept equal to entries.size() by get, eviction and clearAll.
     */
    public int count = 0;
    /**
     * 缓存的最大个数
     */
    public final int maxCount;
    /**
     * 缓存的最大存储总大小
     */
    public final long maxSize;

    /**
     * 是否删除缓存的所有条目
     */
    public boolean evictAll = false;

    /**
     * 使用图片的数量作为缓存的条目限制
     *
     * @param maxCount 缓存的最大条目个数
     */
    public BitmapLruCache(int maxCount) {
        this.maxCount = maxCount;
        // This constructor disables the size limit with -1, so overLimit checks only count.
        this.maxSize = -1;
    }

    public final void clearAll() {
        Iterator<Map.Entry<String, GlTexture>> iterator = entries.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, GlTexture> entry = iterator.next();
            GlTexture value = entry.getValue();
            // Four bytes per pixel, e.g. 100 x 50 gives 20000, the same amount get added for this
            // entry.
            int s = value.width * value.height * 4;
            size -= s;
            count -= 1;
            value.release();
        }
        entries.clear();
    }

    /**
     * A negative limit switches that check off. For example, maxCount 2 with count 3 returns true.
     */
    public final boolean overLimit() {
        if (maxSize >= 0 && size > maxSize) {
            return true;
        }
        return maxCount >= 0 && count > maxCount;
    }

    /**
     * 命中或新加载的纹理返回前会调用 {@link GlTexture#retain}；
     * 路径为空或加载失败时返回占位纹理
     */
    public final GlTexture get(String path) {
        GlTexture targetTexture = null;
        if (TextUtils.isEmpty(path)) {
            // Each empty path returns a new persistent 10 x 10 texture that is neither cached nor
            // counted.
            return GlTexture.createPersistent(0, 10, 10);
        }
        Map<String, GlTexture> map = this.entries;
        targetTexture = map.get(path);
        if (targetTexture != null) {
            targetTexture.retain();
            return targetTexture;
        }
        Bitmap bitmap = loadBitmap(path); // 读取bitmap
        GlTexture tempTexture = null;
        if (bitmap != null) {
            tempTexture = new GlTexture(bitmap);
            // The bitmap is recycled as soon as its pixels are in the texture, so loadBitmap must
            // hand over a bitmap that nothing else still uses.
            bitmap.recycle();
        }
        if (tempTexture != null) {
            // 这里新建的纹理引用需要+1
            tempTexture.retain();
            map.put(path, tempTexture);
            long s = tempTexture.width * tempTexture.height * 4;
            size += s;
            count += 1;
            // With evictAll set, clearAll releases every entry, including the one just added, and
            // that texture is still returned.
            if (evictAll) {
                clearAll();
            } else {
                if (overLimit()) {
                    // LinkedHashMap按访问顺序遍历（每次get会把值移动到链表末尾，所以这里的遍历顺序为LRU）
                    Iterator<Map.Entry<String, GlTexture>> iterator = map.entrySet().iterator();
                    // Example: with maxCount 2 holding A then B, loading C makes count 3. A, the
                    // least recently got, is then removed and released, leaving B and C.
                    while (overLimit() && iterator.hasNext()) {
                        Map.Entry<String, GlTexture> entry = iterator.next();
                        iterator.remove();
                        GlTexture value = entry.getValue();
                        int s2 = value.width * value.height * 4;
                        size -= s2;
                        count -= 1;
                        value.release(); // 从缓存移除时release()
                    }
                }
            }
        }
        targetTexture = tempTexture;
        return targetTexture != null ? targetTexture : GlTexture.createPersistent(0, 10, 10);
    }

    /**
     * Called only on a miss with a non-empty path. Returning null makes get return the placeholder
     * and cache nothing. The base body throws NullPointerException.
     */
    public Bitmap loadBitmap(String key) {
        // 由子类重写
        throw null;
    }
}
