/*
 * Caches typefaces loaded from assets, keyed by asset path, in a static HashMap so each font file
 * is created only once. A failed load returns null and is not stored, so the next call for that
 * path tries again.
 */
package app.context;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public final class TypefaceCache {
    public static final HashMap<String, Typeface> assetCache = new HashMap<>();
    public static final HashMap<String, Typeface> fallbackCache = new HashMap<>();

    public static final class TypefaceCacheHolder {
        public static final TypefaceCache INSTANCE = new TypefaceCache();
    }

    public static Typeface loadTypeface(Context context, String str) {
        HashMap<String, Typeface> hashMap = assetCache;
        // A hit returns the stored object, so callers share one Typeface per path.
        Typeface typeface = hashMap.get(str);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), str);
                hashMap.put(str, typeface);
            } catch (Exception unused) {
                return null;
            }
        }
        return typeface;
    }
}
