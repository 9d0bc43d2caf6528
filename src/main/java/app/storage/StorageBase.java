/*
 * Static write helpers that put a boolean, float, int or string into the given MMKV store,
 * silently skipping the write when the store is null, as getPrefs returns after a failed open.
 */
package app.storage;

import com.tencent.mmkv.MMKV;

public class StorageBase {
    public static void saveBoolean(MMKV store, String key, boolean value) {
        if (store != null) {
            store.putBoolean(key, value);
        }
    }

    public static void saveFloat(MMKV store, String key, float value) {
        if (store != null) {
            store.putFloat(key, value);
        }
    }

    public static void saveInt(MMKV store, String key, int value) {
        if (store != null) {
            store.putInt(key, value);
        }
    }

    public static void saveString(MMKV store, String key, String value) {
        if (store != null) {
            store.putString(key, value);
        }
    }
}
