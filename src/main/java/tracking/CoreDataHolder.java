/*
 * Opens the MMKV store with a fixed ID on the first getCoreData call and returns that same
 * instance afterwards.
 */
package tracking;

import com.tencent.mmkv.MMKV;

public final class CoreDataHolder {
    public static MMKV coreData;

    public static MMKV getCoreData() {
        if (coreData == null) {
            coreData = MMKV.mmkvWithID("核心数据");
        }
        return coreData;
    }
}
