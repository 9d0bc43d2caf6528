package com.weltetec.depthEditor.app.page.camera.manager

import app.context.AppInfo
import org.greenrobot.eventbus.EventBus
import startup.StartupInitializer
import util.StringConcatHelper

object LutLoader {
    val cache =
        el.c_2(el.d_2().apply { a = true })

    val resourceSet = hashSetOf<Any>()

    init {
        StartupInitializer.initialize()
    }

    /**
     * Builds an asset-relative path, e.g. "SL.png" gives
     * "camera_res/render_res/lut/beauty/SL.png".
     */
    fun getLutPath(pribeNo: String): String {
        val context = AppInfo.appContext
        return StringConcatHelper.concat("camera_res/render_res/lut/beauty/", pribeNo)
    }

    fun cacheIfAbsent(any: Any?) {
        if (!cache.e(any)) {
            cache.j(any)
        }
    }

    class LutDownloadEvent

    /** The bus that LutDownloadEvent subscribers register on. */
    val eventBus: EventBus get() = EventBus.getDefault()

    fun register(subscriber: Any) = eventBus.register(subscriber)

    fun unregister(subscriber: Any) = eventBus.unregister(subscriber)

    /**
     * Some names drop a suffix, e.g. "CN_high_new.png" gives "CN_new.zip". Any unlisted name gives
     * an empty string, not null.
     */
    fun getLutZipName(pribeNo: String): String {
        return when (pribeNo) {
            "NG.png" -> "NG.zip"
            "CN_high_new.png" -> "CN_new.zip"
            "SL.png" -> "SL.zip"
            "b10.png" -> "b10.zip"
            "pearl.png" -> "pearl.zip"
            "coolwhite.png" -> "coolwhite.zip"
            "xr.png" -> "xr.zip"
            "RL_high.JPG" -> "RL.zip"
            "FJ_high_new.png" -> "FJ_new.zip"
            "PO11.png" -> "PO11.zip"
            "beauty_korean.png" -> "beauty_korean.zip"
            "hamada.png" -> "hamada.zip"
            "SN_high.JPG" -> "SN.zip"
            "EP.png" -> "EP.zip"
            else -> ""
        }

    }
}
