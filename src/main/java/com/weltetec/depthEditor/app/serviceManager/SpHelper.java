/*
 * Static helpers over one MMKV store with ID "SpManager", opened when the class loads, so MMKV
 * must already be initialized by then. Every alias field refers to that same store. Writes go
 * through putValue, which picks the MMKV setter by the value's runtime type.
 */
package com.weltetec.depthEditor.app.serviceManager;

import com.tencent.mmkv.MMKV;

public final class SpHelper {

    public static final MMKV spStore = MMKV.mmkvWithID("SpManager");

    /** The same store under the names other callers read it by. */
    public static final MMKV preferences = spStore;
    public static final MMKV prefs = spStore;
    public static final MMKV sp = spStore;
    public static final MMKV mmkv = spStore;
    public static final MMKV spStorePart = spStore;
    public static final MMKV kv = spStore;
    public static final MMKV spObject = spStore;

    public static boolean getBoolean(String key, boolean def) {
        return spStore.getBoolean(key, def);
    }

    public static void putBoolean(boolean value, String key) {
        putValue(value, key);
    }

    public static void putInt(int value, String key) {
        putValue(value, key);
    }

    public static void put(Object obj, String key) {
        putValue(obj, key);
    }

    /**
     * Only String, Boolean, Integer and Long values are stored; any other type, or null, is
     * dropped without error.
     */
    public static void putValue(Object obj, String key) {
        MMKV store = spStore;
        if (store != null) {
            if (obj instanceof String) {
                store.putString(key, (String) obj);
            } else if (obj instanceof Boolean) {
                store.putBoolean(key, (Boolean) obj);
            } else if (obj instanceof Integer) {
                store.putInt(key, (Integer) obj);
            } else if (obj instanceof Long) {
                store.putLong(key, (Long) obj);
            }
        }

    }

    /**
     * The int default is widened to long, e.g. -1 becomes -1L.
     */
    public static long getLongOrDefault(int def, String key) {
        return spStore.getLong(key, def);
    }


}
