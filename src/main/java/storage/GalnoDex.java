package storage;

import com.tencent.mmkv.MMKV;

/**
 * Plain holder; both fields start null and nothing here assigns them.
 */
public final class GalnoDex {
    public static GalnoDex instance;
    public MMKV mmkv;
}
