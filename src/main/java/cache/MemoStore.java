package cache;

import com.tencent.mmkv.MMKV;

/** The key-value store for small notes the app keeps between runs; opened on first use. */
public final class MemoStore {
    public static final MMKV mmkv = MMKV.mmkvWithID("MemoStore");

    private MemoStore() {
    }
}
