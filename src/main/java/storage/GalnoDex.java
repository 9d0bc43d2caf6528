package storage;

import com.tencent.mmkv.MMKV;

/**
 * Plain holder; both fields start null and nothing here assigns them.
 */
public final class GalnoDex {
    public static GalnoDex instance;
    public MMKV mmkv;

    /** The store EnhanceImageCache keeps its project id list in (under PRJ_ID_MMKV_ID). */
    public static final MMKV store = MMKV.mmkvWithID("GalnoDex");

    public static void putString(String value, String key) {
        store.putString(key, value);
    }
}
