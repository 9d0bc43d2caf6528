package specialoffer;

import com.tencent.mmkv.MMKV;

/**
 * The store of the special yearly subscription offer: the purchase page counts its entries per
 * day in it. The purchase page creates the shared instance and opens its MMKV on first use.
 */
public final class SpecialYearlySubStore {
    public static SpecialYearlySubStore instance;

    public MMKV mmkv;
}
