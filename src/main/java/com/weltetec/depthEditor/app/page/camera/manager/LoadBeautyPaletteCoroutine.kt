/*
 * Replaces CameraBeautyPaletteData.paletteModels with the list parsed from a fixed config file
 * path, synchronously on the calling thread; any exception is printed and swallowed.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.page.camera.model.CameraBeautyPaletteModel
import util.CommonUtils
import util2.JsonUtils

internal object LoadBeautyPaletteCoroutine {
    class BeautyPaletteListRef : TypeReference<ArrayList<CameraBeautyPaletteModel>>()

    fun load() {
        try {
            val filePath = "config/camera/beauty/beauty_palette_config.json"
            val jsonStr = CommonUtils.readStringFromFile(filePath)
            CameraBeautyPaletteData.paletteModels.let {
                // Clearing comes before parsing: a read failure leaves the old list intact, but a
                // parse failure after this point leaves it empty.
                it.clear()
                val result = JsonUtils.fromJsonType(jsonStr, BeautyPaletteListRef())
                it.addAll(result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
