/*
 * Opens the MMKV store named DepthDetectServerDataCache once, on first access; cache stays null if
 * opening it throws.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver

import com.tencent.mmkv.MMKV

object DepthServerCache {
    val cache: MMKV?

    init {
        cache = try {
            MMKV.mmkvWithID("DepthDetectServerDataCache")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
