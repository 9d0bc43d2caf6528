/*
 * Sends one depth-model usage analytics event and then clears a stored flag so later calls send
 * nothing. The flag and the import count live in an MMKV store that is opened lazily and kept in a
 * static field. The stored import count picks the event: a count of 0 sends the first-import
 * event, 1 sends the second-import event, and any other count sends an event whose name ends with
 * that count. This code reads the import count but never writes it.
 */
package tracking;

import analytics2.Analytics;
import app.prefs.MiscHelper;
import com.tencent.mmkv.MMKV;

public final class DepthModelMigration {
    /**
     * Opened on the first call to checkImport and then reused by every later call.
     */
    public static MMKV mmkv;

    // Reports the first use of the new depth model once, keyed by how often a model was imported.
    public static void checkImport() {
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID("SP_NAME_DEPTH_MODEL_IMPORT");
        }
        // A missing flag reads as true, so a fresh store reports once. Clearing the flag here
        // makes the checks below fail, so each call sends at most one event.
        if (mmkv.getInt("SP_KEY_DEPTH_MODEL_IMPORT_TIME", 0) == 0 && mmkv.getBoolean("SP_KEY_HAVE_USE_NEW_DEPTH_MODEL", true)) {
            Analytics.trackEvent("景深模型_new_首次导入");
            MiscHelper.saveBoolean(mmkv,"SP_KEY_HAVE_USE_NEW_DEPTH_MODEL", false);
        }
        if (mmkv.getInt("SP_KEY_DEPTH_MODEL_IMPORT_TIME", 0) == 1 && mmkv.getBoolean("SP_KEY_HAVE_USE_NEW_DEPTH_MODEL", true)) {
            Analytics.logEvent("景深模型_new_二次导入");
            MiscHelper.saveBoolean(mmkv,"SP_KEY_HAVE_USE_NEW_DEPTH_MODEL", false);
        }
        // Reached with the flag still true only when the count is neither 0 nor 1. For example, a
        // count of 3 sends an event whose name ends in _3.
        if (mmkv.getBoolean("SP_KEY_HAVE_USE_NEW_DEPTH_MODEL", true)) {
            int n = mmkv.getInt("SP_KEY_DEPTH_MODEL_IMPORT_TIME", 0);
            Analytics.logEvent("景深模型_new_第几次使用_" + n);
            MiscHelper.saveBoolean(mmkv,"SP_KEY_HAVE_USE_NEW_DEPTH_MODEL", false);
        }
    }
}
