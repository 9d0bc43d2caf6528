/*
 * Single shared instance whose MMKV store, with id "RatingStarManager", records that the rate
 * dialog was triggered.
 */
package rating;

import app.prefs.MiscHelper;

import com.tencent.mmkv.MMKV;

import java.util.Arrays;
import java.util.List;

public final class RatingStarManager {
    public static final List<Integer> primarySteps;
    public static final List<Integer> secondarySteps;
    public static final RatingStarManager instance;
    public static final RatingStarManager INSTANCE;
    public final MMKV store;

    static {
        // instance and INSTANCE refer to one object, made during class initialization, which also
        // opens the store.
        instance = new RatingStarManager();
        INSTANCE = instance;
        // Both lists hold 6 then 2. Arrays.asList gives fixed-size lists.
        primarySteps = Arrays.asList(6, 2);
        secondarySteps = Arrays.asList(6, 2);
    }

    public RatingStarManager() {
        this.store = MMKV.mmkvWithID("RatingStarManager");
    }

    public final void markRateDialogShown() {
        // Stores true under the flag key, so calling again changes nothing.
        MiscHelper.saveBoolean(this.store, "SP_KEY_HAS_TRIGGER_RATE_DIALOG", true);
    }
}
