/*
 * Lazily created singleton that holds an MMKV reference; getInstance is unsynchronized, and kv
 * starts as null.
 */
package quavara;

import com.tencent.mmkv.MMKV;

public final class MmkvHolder {

    public static MmkvHolder INSTANCE;
    public MMKV kv;

    public static MmkvHolder getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MmkvHolder();
        }
        return INSTANCE;
    }

}
