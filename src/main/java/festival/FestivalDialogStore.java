package festival;

import com.tencent.mmkv.MMKV;

/**
 * The store of the festival offer dialog: the purchase page counts its entries per day in it and
 * opens its MMKV on first use.
 */
public final class FestivalDialogStore {
    private static final FestivalDialogStore INSTANCE = new FestivalDialogStore();

    public MMKV mmkv;

    public static FestivalDialogStore getInstance() {
        return INSTANCE;
    }
}
