package app.storage;

import com.tencent.mmkv.MMKV;

public final class AppStorage extends StorageBase {
    public static MMKV store;

    /**
     * Set once storage permission is refused in this process; later requests then skip the system
     * prompt and show the explanation dialog.
     */
    public static boolean storageDenied;

    /**
     * Opens app_data once; if opening throws, store stays null and later calls retry.
     */
    public static synchronized void initStore() {
        if (store == null) {
            try {
                store = MMKV.mmkvWithID("app_data");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
