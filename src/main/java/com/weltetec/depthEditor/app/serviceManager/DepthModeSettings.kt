package com.weltetec.depthEditor.app.serviceManager

import com.tencent.mmkv.MMKV
import util2.KeyValueStore

object DepthModeSettings {
    /** The store itself, for callers that read the lazy holder (the loading-exit counter). */
    val mmkvLazy = lazy {
        KeyValueStore.getInstance().getPreferences("SP_NAME_DEPTH_MODE") as MMKV
    }
    val depthModeMmkv by mmkvLazy

    /**
     * Returns 0 when no default depth mode has been stored.
     */
    fun getDefaultDepthMode(): Int {
        return depthModeMmkv.getInt("SP_KEY_DEFAULT_DEPTH_MODE", 0)
    }
}
