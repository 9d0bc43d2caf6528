/*
 * Each instance opens the MMKV store with ID "WatchIntroduceManager"; INSTANCE and instance are
 * the same shared object.
 */
package com.weltetec.depthEditor.app.serviceManager;

import com.tencent.mmkv.MMKV;

public final class WatchIntroduceManager {

    public final MMKV store;

    public static final WatchIntroduceManager INSTANCE = new WatchIntroduceManager();
    public static final WatchIntroduceManager instance = INSTANCE;

    public WatchIntroduceManager() {
        this.store = MMKV.mmkvWithID("WatchIntroduceManager");
    }
}
