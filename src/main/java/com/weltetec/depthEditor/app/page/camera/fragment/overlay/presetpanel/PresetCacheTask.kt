/*
 * Runnable that does one cache job chosen by type. Type 1 saves the frame preview models as JSON.
 * Type 2 reloads custom lenses from a JSON file into the shared store. Type 0 does nothing, and
 * any other value frees the colour-pick bitmap.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import app.colorpick.ColorPickModel
import app.dispatch6.CommonUtils
import app.lens.custom.CustomLensListType
import app.lens.custom.CustomLensStore
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.CustomLensModel
import thread.factory.FrameModelCache
import util2.FileUtils2
import util2.JsonUtils
import java.io.File

class PresetCacheTask(
    private val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
            }
            1 -> {
                // custom frame models
                FrameModelCache.executor.run {
                    // The target path is filesDir + separator +
                    // config/config_custom_frame_model.json; appContext!! throws if the context is
                    // not yet set.
                    CommonUtils.writeStringAtomically(
                        CameraUtils.concatThree(
                            CommonUtils.appContext!!.filesDir.toString(),
                            File.separator,
                            "config/config_custom_frame_model.json"
                        ),
                        JsonUtils.toJson(FrameModelCache.previewModels)
                    )
                }
            }
            2 -> {
                // custom lens
                val filterCustoms: MutableList<CustomLensModel> = CustomLensStore.customLenses
                try {
                    var json: String? = null
                    val jsonCachePath: String =
                        CommonUtils.appContext!!.filesDir
                            .toString() + File.separator + "config/filter/edit_custom_lens.json"
                    val jsonCacheFile: File = File(jsonCachePath)
                    // When the file is missing, json stays null and the store is left untouched.
                    if (jsonCacheFile.exists()) {
                        json = FileUtils2.readFile(jsonCachePath)
                    }
                    if (json != null) {
                        // This cast is unchecked, so the elements are not verified as
                        // CustomLensModel here.
                        val customs: List<CustomLensModel> =
                            JsonUtils.fromJsonType(
                                json,
                                CustomLensListType()
                            ) as List<CustomLensModel>
                        // Clearing happens only after parsing succeeds, so a read or parse error
                        // leaves the old entries in place.
                        filterCustoms.clear()
                        filterCustoms.addAll(customs)
                    }
                } catch (e: Exception) {
                    // Any exception from reading or parsing is printed and swallowed, so the task
                    // still completes.
                    e.printStackTrace()
                }
            }
            else -> {
                // color pick
                ColorPickModel.sourceBitmap?.recycle()
                // The reference is cleared after recycle so later code does not draw a recycled
                // bitmap, which Android rejects.
                ColorPickModel.sourceBitmap = null
            }
        }
    }
}
