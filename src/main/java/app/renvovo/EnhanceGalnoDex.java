/*
 * Holds one shared MMKV key-value store in a static field, which EnhanceStartTask reads and
 * writes.
 */
package app.renvovo;

import com.tencent.mmkv.MMKV;

public final class EnhanceGalnoDex {

    public static MMKV kvStore;

}
