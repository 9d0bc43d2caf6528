/*
 * Runs one background job chosen by mMode: nothing for 0 and 1, saving custom lenses as JSON for
 * 3, loading custom frame models for 2, and copying the watermark thumbnail asset for any other
 * value. Mode 2 fills FrameModelCache.previewModels from a JSON map, ensures an _OVERALL entry,
 * mirrors the previews into frameModels and sets hasPendingChange.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.PresetCacheTask
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameNameModel
import com.weltetec.depthEditor.app.page.saveWithWatermark.BaseSaveWithWatermarkPageContext
import app.dispatch6.CommonUtils
import thread.factory.FrameModelCache
import app.lens.custom.CustomLensStore
import app.surface.SurfaceRenderer
import util2.FileUtils2
import util2.JsonUtils
import java.io.File
import java.util.HashMap

class BottomMenuTask (val mMode:Int): Runnable {
    override fun run() {
        when (mMode) {
            0, 1 -> {
                // 这两种模式无需处理
            }
            3 -> {
                try {
                    val path = CommonUtils.appContext!!.filesDir.absolutePath + File.separator + "config/filter/edit_custom_lens.json"
                    // Serialisation or write failures are only printed, and nothing is retried.
                    CommonUtils.writeStringAtomically(path, JsonUtils.objectMapper.writeValueAsString(CustomLensStore.customLenses))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                // While hasPendingChange stays set, mode 2 returns at once, so the file is not
                // re-read and the cached models are not overwritten.
                if (FrameModelCache.hasPendingChange) return
                val jsonText: String? =
                    CameraUtils.concatThree(CommonUtils.appContext!!.filesDir.toString(), File.separator, "config/config_custom_frame_model.json")
                        .let { if (SurfaceRenderer.fileExists(it)) { FileUtils2.readFile(it) } else null }
                val previewFrameModels = FrameModelCache.previewModels
                // A missing file gives null and an empty one gives an empty string; either way
                // only a default _OVERALL without the device parameter is stored.
                if (jsonText.isNullOrEmpty()) {
                    FrameModelCache.hasPendingChange = true
                    val defCustom = FrameModel().also {
                        it.parameters.remove("device")
                    }
                    previewFrameModels["_OVERALL"] = defCustom
                    return
                }
                if (jsonText.isNotEmpty()) {
                    // Each parsed entry replaces the preview under its key via createPreviewModel;
                    // a null parse adds nothing.
                    val json = JsonUtils.fromJsonParametric(
                        HashMap::class.java,
                        jsonText,
                        String::class.java,
                        FrameModel::class.java,
                    ) as HashMap<String, FrameModel>?
                    if (json != null) {
                        json.forEach { (key, value) ->
                            previewFrameModels[key] = FrameModelCache.createPreviewModel(value)
                        }
                    }
                    // With no _OVERALL from the file, one is derived from all previews and stored,
                    // and then PresetCacheTask(1) is queued on the cache executor.
                    if (previewFrameModels["_OVERALL"] == null) {
                        val defCustom = FrameModel()
                        defCustom.parameters.remove("device")
                        defCustom.frameNameModel = null
                        for ((key, value) in previewFrameModels) {
                            // The first visited entry with a non-null device sets the derived
                            // device, and later differing ones are ignored, e.g. devices null, A,
                            // B give A.
                            val curDevice = value.getValue("device") as String?
                            if (defCustom.getValue("device") == null) {
                                if (curDevice != null) {
                                    defCustom.setValue("device", curDevice)
                                }
                            } else {
                                if (defCustom.getValue("device") != curDevice) {
                                    // 设备不一致时保留已有的设备值
                                }
                            }
                            // The name model was nulled above so that the first visited entry
                            // supplies a copy instead of the FrameModel default.
                            if (defCustom.frameNameModel == null) {
                                defCustom.frameNameModel = FrameNameModel(value.frameNameModel)
                            } else {
                                defCustom.frameNameModel!!.isTheSameAsAno(value.frameNameModel)
                            }
                        }
                        previewFrameModels["_OVERALL"] = defCustom
                        FrameModelCache.executor.execute(PresetCacheTask(1))
                    }
                    // Every preview, including a derived _OVERALL, gets a new FrameModel(value) in
                    // frameModels.
                    previewFrameModels.forEach { (key, value) ->
                        FrameModelCache.frameModels[key] = FrameModel(value)
                    }
                    FrameModelCache.hasPendingChange = true
                }
            }

            else -> {
                // 文件不存在时拷贝一份
                val saveWatermarkFile = File(BaseSaveWithWatermarkPageContext.thumbnailPath)
                // The asset is copied only when the target file is missing, so an existing
                // thumbnail is kept.
                if (!saveWatermarkFile.exists()) {
                    CommonUtils.copyAssetToFile(BaseSaveWithWatermarkPageContext.thumbnailAssetPath, BaseSaveWithWatermarkPageContext.thumbnailPath)
                }
            }
        }
    }
}
