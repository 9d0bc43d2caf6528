/*
 * Opens one shared MMKV store on first access; if opening throws, sp stays uninitialized.
 */
package app.serviceapi

import com.tencent.mmkv.MMKV

object DepthDetectCache {
    lateinit var sp: MMKV

    init {
        try {
            sp = MMKV.mmkvWithID("DepthDetectServerDataCache")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
