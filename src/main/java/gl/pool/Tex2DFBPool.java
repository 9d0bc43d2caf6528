/*
 * Pools framebuffers, each with an attached RGBA texture, grouped by width and height and guarded
 * by reference counts. obtain takes the newest idle framebuffer of the requested size, or creates
 * one, and files it as in use with the given count. recycleRes decrements that count; at zero the
 * framebuffer moves to the idle list and into an LRU cache. When the tracked byte total passes
 * capacity, that cache is trimmed to half capacity, evicting the least recently recycled idle
 * entries. obtainTex and recycleTex do the same by texture, mapping each texture to its
 * framebuffer. init must run once before use, and release resets the pool so init can run again.
 */
package gl.pool;

import gl2.FrameBuffer;
import gl2.Framebuffer;
import gl2.Texture;
import gl2.Texture2D;

import app.geometry2.Size2;

import cache.LruCache2;
import cache.ResLruCache;

import android.opengl.GLES20;
import android.util.Log;

import java.util.AbstractCollection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public final class Tex2DFBPool implements TexPool {

    // framebuffers pooled by size
    public final FboLruCache lruPool;

    // cache: t - to - res
    public final HashMap<Texture, Framebuffer> texToRes;
    /**
     * obtainTex sets each entry to 1 and nothing here raises it, so a single recycleTex returns
     * the framebuffer.
     */
    public final HashMap<Texture, Integer> texRefCount;

    public Tex2DFBPool() {
        texToRes = new HashMap<>();
        texRefCount = new HashMap<>();
        lruPool = new FboLruCache();
    }

    @Override
    public void init(int capacity) {
        FboLruCache pool = lruPool;
        // A second init without a release in between throws.
        if (pool.initialized) {
            throw new IllegalStateException("has initialized.");
        }
        Thread.currentThread();
        // Capacity is in bytes, because sizeOf returns each texture's byte count.
        pool.capacity = capacity;
        pool.lruCache = new ResLruCache(pool, pool.capacity);
        pool.initialized = true;
    }

    @Override
    public Texture obtainTex(int w, int h, String contentInfo) {
        Framebuffer res = obtainSized(1, w, h, contentInfo);
        Texture tex = res.getAttachedTexture();
        texToRes.put(tex, res);
        texRefCount.put(tex, 1);
        return tex;
    }

    @Override
    public void recycleTex(Texture texture) {
        // A texture that did not come from obtainTex, or was already returned, is only logged.
        Integer current = texRefCount.get(texture);
        if (current == null) {
            Log.w("Tex2DFBPool", "recycleT: tex not exists in pool??? " + texture);
            return;
        }
        int refCount = current - 1;
        if (refCount == 0) {
            texRefCount.remove(texture);
            Framebuffer fb = texToRes.get(texture);
            if (fb == null) {
                Log.w("Tex2DFBPool", "recycleT: ??????????????????????????????????????????");
                return;
            }
            texToRes.remove(texture);
            // Repeats the drawFrom call createRes uses to attach a texture, so the framebuffer
            // goes back with this texture on it.
            fb.drawFrom(texture);
            recycleRes(fb);
        } else {
            texRefCount.put(texture, refCount);
        }
    }


    // -----------impl-----------------------------------------------------------

    @Override
    public Framebuffer obtain(int refCnt, Size2 sz, String contentInfo) {
        SizeKey key = new SizeKey(sz.width, sz.height);
        FboLruCache pool = lruPool;
        // Counts must be positive; zero or negative throws before the pool changes.
        if (refCnt <= 0) {
            throw new IllegalArgumentException("refCnt->" + refCnt);
        }
        HashMap idle = pool.idle;
        LinkedList idleList = (LinkedList) idle.get(key);
        if (idleList == null) {
            idleList = new LinkedList<>();
            idle.put(new SizeKey(key.width, key.height), idleList);
        }
        Object res;
        if (idleList.isEmpty()) {
            // createRes returns null for a non-positive size or a failed allocation, and that
            // becomes an exception here.
            res = pool.createRes(key, contentInfo);
            if (res == null) {
                throw new IllegalStateException("create res failed ??? " + key);
            }
            // Only creation adds to currentSize. For example, capacity 100,000,000 exceeded by a
            // new texture trims the cache to 50,000,000. Only idle entries are in the cache, so
            // this new framebuffer is not evicted.
            int newSize = pool.currentSize = pool.sizeOf(res) + pool.currentSize;
            int capacity = pool.capacity;
            if (newSize > capacity) {
                pool.lruCache.trimToSize(capacity / 2);
            }
        } else {
            res = idleList.getLast();
            // Removing it from the LRU cache keeps trimming from evicting a framebuffer that is
            // about to be in use.
            pool.lruCache.remove(res);
        }
        HashMap inUse = pool.inUse;
        LinkedList usedList = (LinkedList) inUse.get(key);
        if (usedList == null) {
            usedList = new LinkedList<>();
            inUse.put(new SizeKey(key.width, key.height), usedList);
        }
        usedList.add(res);
        // The new count replaces any earlier one; obtaining with refCnt 3 needs three recycleRes
        // calls before the framebuffer becomes idle.
        pool.refCounts.put(res, refCnt);
        // The debug tag is refreshed on reuse, so logs show the latest content.
        pool.setDebugTag(res, contentInfo);
        return (Framebuffer) res;
    }

    @Override
    public Framebuffer obtainSized(int refCnt, int w, int h, String contentInfo) {
        return obtain(refCnt, new Size2(w, h), contentInfo);
    }

    @Override
    public void recycleRes(Framebuffer res) {
        FboLruCache pool = lruPool;
        // Only FboResource instances made by createRes are accepted; anything else is logged and
        // ignored.
        boolean ownRes = res instanceof FboLruCache.FboResource;
        String tag = pool.tag;
        if (!ownRes) {
            Log.e(tag, "recycle: " + res + " not created by this pool.");
        } else {
            // A framebuffer that is no longer valid, or whose texture is uninitialized, throws
            // instead of going back to the pool.
            if (!pool.checkRecycledState(res)) {
                throw new IllegalStateException("check Recycled Res State error: " + res);
            }
            Size2 key = pool.keyOf(res);
            HashMap inUse = pool.inUse;
            LinkedList usedList = (LinkedList) inUse.get(key);
            // If the framebuffer is missing from the in-use list of its size, it was already
            // recycled; that is logged and nothing changes.
            if (usedList == null || !usedList.contains(res)) {
                Log.e(tag, "recycle: res->" + res + " \u5df2\u7ecfrecycled??????????????????????????????????");
            } else {
                HashMap refCounts = pool.refCounts;
                Integer refCnt = (Integer) refCounts.get(res);
                if (refCnt == null || refCnt <= 0) {
                    throw new IllegalStateException(res + "refCnt->" + refCnt);
                }
                // At zero the size entry is dropped once its in-use list is empty, and the
                // framebuffer joins the idle list and the LRU cache. Any other count is just
                // decremented.
                if (refCnt - 1 == 0) {
                    refCounts.remove(res);
                    usedList.remove(res);
                    if (usedList.isEmpty()) {
                        inUse.remove(key);
                    }
                    HashMap idle = pool.idle;
                    LinkedList idleList = (LinkedList) idle.get(key);
                    if (idleList == null) {
                        idleList = new LinkedList<>();
                        idle.put(new SizeKey(key.width, key.height), idleList);
                    }
                    idleList.add(res);
                    pool.lruCache.put(res, res);
                    // No bytes are added here, because they were counted at creation; the check
                    // only trims if the total still exceeds capacity.
                    int size = pool.currentSize;
                    int capacity = pool.capacity;
                    if (size > capacity) {
                        pool.lruCache.trimToSize(capacity / 2);
                    }
                } else {
                    refCounts.put(res, refCnt - 1);
                }
            }
        }
    }

    @Override
    public int count() {
        int[] sum = {0};
        for (Map.Entry entry : lruPool.inUse.entrySet()) {
            entry.getKey();
            LinkedList fbs = (LinkedList) entry.getValue();
            if (fbs != null) {
                sum[0] += fbs.size();
            }
        }
        return sum[0];
    }

    @Override
    public void release() {
        // Does nothing unless initialized. Otherwise it clears the in-use lists and counts, evicts
        // every cached idle entry, and zeroes capacity and size so init is allowed again.
        LruCache2 pool = lruPool;
        if (pool.initialized) {
            HashMap inUse = pool.inUse;
            HashSet leaked = new HashSet<>();
            Iterator iterator = inUse.values().iterator();
            while (iterator.hasNext()) {
                AbstractCollection fbs = (LinkedList) iterator.next();
                if (!fbs.isEmpty()) {
                    leaked.add(fbs);
                }
            }
            leaked.isEmpty();
            inUse.clear();
            pool.refCounts.clear();
            pool.lruCache.evictAll();
            pool.lruCache = null;
            pool.capacity = 0;
            pool.currentSize = 0;
            pool.initialized = false;
        }
    }

    @Override
    public String toString() {
        return "Tex2DFBPool{" +
            "pool=" + lruPool +
            ", ttt=" + texToRes +
            ", tttRefCnt=" + texRefCount +
            '}';
    }

    // inner:

    public static final class FboLruCache extends LruCache2 {

        /**
         * Returns null for non-positive sizes, for a failed texture allocation, or for a failed
         * framebuffer allocation; the last case destroys the texture first. On success, drawFrom
         * attaches the texture.
         */
        public final FboResource createRes(SizeKey key, String contentInfo) {
            int w = key.width;
            int h = key.height;
            FboResource result = null;
            if (w > 0 && h > 0) {
                FboResource fb = new FboResource();
                fb.debugTag = contentInfo;
                Texture2D texture = new Texture2D();
                if (!texture.allocate(w, h, null, GLES20.GL_RGBA, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE)) {
                    Log.e("Tex2DFBPool", "createInstanceWithTexAttached: texture init fail");
                } else if (!fb.allocate()) {
                    texture.destroy();
                    Log.e("Tex2DFBPool", "createInstanceWithTexAttached: framebuffer init fail");
                } else {
                    fb.drawFrom(texture);
                    result = fb;
                }
            } else {
                Log.e("Tex2DFBPool",
                    "createInstanceWithTexAttached: illegal args " + w + " " + h + " " + contentInfo);
            }
            return result;
        }

        public final void setDebugTag(Object res, String contentInfo) {
            ((FboResource) res).debugTag = contentInfo;
        }

        @Override
        public final int sizeOf(Object res) {
            // This byte count drives both currentSize and the capacity checks.
            return ((Framebuffer) res).getTexture().getByteCount();
        }

        @Override
        public final SizeKey keyOf(Object res) {
            // Rebuilds the key from the texture's current size, so recycleRes finds the same list
            // obtain used, as long as the texture's size has not changed.
            Texture tex = ((Framebuffer) res).getTexture();
            Size2 size = tex.size();
            return new SizeKey(size.width, size.height);
        }

        public final boolean checkRecycledState(Object res) {
            Framebuffer fb = (Framebuffer) res;
            if (!fb.isValid()) {
                Log.e("Tex2DFBPool", "checkRecycledResState: " + fb);
                return false;
            } else {
                // A valid framebuffer is still rejected if its texture is not initialized.
                return fb.getTexture().isInitialized();
            }
        }

        @Override
        public final void destroyRes(Object res) {
            FrameBuffer.destroyFrameBuffer((Framebuffer) res);
        }

        public static final class FboResource extends FrameBuffer {

            public String debugTag = "";

            @Override
            public final String toString() {
                // Framebuffer id, debug tag and base description, used in the pool's log and
                // exception messages.
                return "fbId->" + frameBufferId[0] + "\t" + "debugTag->" + debugTag + "\t" + super.toString();
            }
        }
        
    }

    /**
     * Adds nothing to Size2; it is the key type used for the idle and in-use maps.
     */
    public static final class SizeKey extends Size2 {

        public SizeKey(int w, int h) {
            super(w, h);
        }

    }

}
