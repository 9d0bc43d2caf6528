package util2;

import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

/**
 * The app's key-value stores, kept in MMKV: one default store and named ones.
 */
public final class KeyValueStore {
    private static final KeyValueStore INSTANCE = new KeyValueStore();

    /** The default store. */
    public MMKV prefs;

    private KeyValueStore() {
    }

    public static KeyValueStore getInstance() {
        return INSTANCE;
    }

    /** Whether MMKV has been initialised, so that the stores can be opened. */
    public boolean isReady() {
        if (MMKV.getRootDir() == null) {
            return false;
        }
        if (prefs == null) {
            prefs = MMKV.defaultMMKV();
        }
        return true;
    }

    public boolean containsKey(String key) {
        return isReady() && prefs.containsKey(key);
    }

    /** The store with this name. */
    public SharedPreferences getPreferences(String name) {
        return MMKV.mmkvWithID(name);
    }

    public SharedPreferences getSharedPreferences(String name) {
        return getPreferences(name);
    }
}
