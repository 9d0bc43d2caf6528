/*
 * Public static slot for one shared MMKV instance, which callers assign and read.
 */
package app.galnodex;

import com.tencent.mmkv.MMKV;

public final class MmkvHolder {
    public static MMKV editor;
}
