/*
 * Loads image files into GL textures taken from a pool and keeps them in one map keyed by name, so
 * repeat requests reuse the upload. Each load decodes the file under a size limit, flips it
 * vertically, uploads it and recycles the bitmap. One loader replaces an entry when its path or
 * size changes, while the other keys by file name alone. releaseAll returns every entry to the
 * pool given at construction, not to the pools passed into the loaders.
 */
package app.belnelia;

import gl2.Texture;

import android.graphics.Bitmap;

import assets.TextureResManager;
import assets.LayerResManager;

import app.bitmap.BitmapUtil;

import gl.pool.TexPool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class TextureCache {
    public final TexPool pool;
    public final HashMap entries = new HashMap();

    public TextureCache(TexPool pool) {
        this.pool = pool;
    }

    /**
     * Reuses the entry for key only when its tag equals path plus maxDimension; for example,
     * "fx.png" at 1024 gives "fx.png1024". Any other entry for the key is unlabelled, recycled
     * into the passed pool and removed before the file is reloaded.
     */
    public final Texture loadBitmapTexture(TexPool pool, String key, int maxDimension, String path, String tag) {
        Map cache = this.entries;
        Texture existing = (Texture) cache.get(key);
        String fullPath = path + maxDimension;
        if (existing != null) {
            if (Objects.equals(existing.getTag(), fullPath)) {
                if (!existing.isInitialized()) throw new IllegalStateException("????");
                return existing;
            }
            existing.setLabel(null);
            pool.recycleTex(existing);
            cache.remove(key);
        }
        Bitmap raw = BitmapUtil.decodeFile(maxDimension, TextureResManager.texturePath + path, true);
        Bitmap flipped = BitmapUtil.flipVertical(raw);
        Texture texture = pool.obtainTex(flipped.getWidth(), flipped.getHeight(), tag);
        texture.load(flipped);
        flipped.recycle();
        if (cache.containsKey(key)) throw new RuntimeException("???");
        texture.setLabel(fullPath);
        cache.put(key, texture);
        return texture;
    }

    public final Texture loadCachedTexture(TexPool pool, int dimension, String assetPath, String tag) {
        Map cache = this.entries;
        String[] parts = assetPath.split("/");
        // The key is the last path segment, so "a/b/glow.png" and "c/glow.png" share one entry,
        // and the dimension is ignored on a hit. A path made only of slashes splits to an empty
        // array and is used as its own key.
        String key = parts.length > 0 ? parts[parts.length - 1] : assetPath;
        Texture cached = (Texture) cache.get(key);
        if (cached != null) return cached;
        Bitmap raw = BitmapUtil.decodeFile(dimension, LayerResManager.resolvePath(assetPath), true);
        Bitmap flipped = BitmapUtil.flipVertical(raw);
        Texture texture = pool.obtainTex(flipped.getWidth(), flipped.getHeight(), tag);
        texture.load(flipped);
        flipped.recycle();
        if (cache.containsKey(key)) throw new RuntimeException("???");
        cache.put(key, texture);
        return texture;
    }

    public final void releaseAll() {
        Iterator iterator = this.entries.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String name = (String) entry.getKey();
            Texture texture = (Texture) entry.getValue();
            texture.setLabel(null);
            this.pool.recycleTex(texture);
        }
        entries.clear();
    }
}
