/*
 * Caches frame models per frame id in two maps: a full copy in frameModels and a reduced preview
 * copy in previewModels. The "_OVERALL" entry holds values shared between frames. cacheFrameModel
 * writes a frame's name, date, device, size and liner values into it, and getMergedFrameModel lays
 * them back over a copy of a cached frame. Neither method creates "_OVERALL", so the shared
 * updates and the merge happen only once some caller has stored that entry. resetCustomLogo clears
 * a removed custom logo from both maps, then queues a cache task.
 */
package thread.factory

import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.PresetCacheTask
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.frame.config.FrameListConfig
import assets.FrameResManager
import task.WatermarkLogoManager
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object FrameModelCache {

    val previewModels: MutableMap<String, FrameModel> = hashMapOf()
    val frameModels: MutableMap<String, FrameModel> = hashMapOf()

    var currentFrameId: String? = null
    var hasPendingChange = false
    /**
     * One worker thread runs queued tasks one at a time, in the order they were submitted.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory(0))

    fun getMergedFrameModel(frameId: String): FrameModel {
        // Starts from a copy of the cached model, or an empty model for an unknown id. Without an
        // "_OVERALL" entry this copy is returned unchanged.
        val result = frameModels[frameId]?.let { FrameModel(it) } ?: FrameModel()

        frameModels["_OVERALL"]?.let { model ->
            model.frameNameModel?.also {
                result.frameNameModel.copyValueFrom(it)
            }
            model.frameDateModel?.also {
                result.frameDateModel.copyValueFrom(it)
            }

            // A frame id with no config bean gives an empty set, which removes every key in the
            // loop below.
            val parameters = hashSetOf<String?>().apply {
                FrameListConfig.getInstance().getBeanById(frameId)?.parameters?.also { addAll(it) }
            }

            // A declared key takes the overall value when there is one. Otherwise it gets a
            // default on effect frames and is removed elsewhere. For a frame declaring only "size"
            // with no overall size, an effect frame gets the default size, and frame_size,
            // frame_liner and device are removed.
            listOf("size", "frame_size", "frame_liner", "device").forEach {
                if (parameters.contains(it)) {
                    model.getValue(it)?.also { value ->
                        result.setValue(it, value)
                    } ?: run {
                        // makes sure the manager singleton is created
                        FrameResManager.Holder.INSTANCE
                        if (FrameResManager.effectFrameIds.contains(frameId)) {
                            result.setValue(it, FrameModelHelper.getDefValue(frameId, it))
                        } else {
                            result.parameters.remove(it)
                        }
                    }
                } else {
                    result.parameters.remove(it)
                }
            }
        }

        return result
    }

    /**
     * Builds a new model with the same frame id and copies only the colour, logo, name and six
     * keys below; keys missing in the source stay unset.
     */
    fun createPreviewModel(frameModel: FrameModel): FrameModel {
        val model = FrameModel().apply {
            setFrameId(frameModel.frameId)
        }

        model.frameBgColorModel?.copyValueFrom(frameModel.frameBgColorModel)
        model.frameLogoModel?.copyValueFrom(frameModel.frameLogoModel)
        model.frameNameModel?.copyValueFrom(frameModel.frameNameModel)

        listOf("cover", "device", "watermark_liner", "frame_liner", "position", "shape").forEach {
            frameModel.getValue(it)?.also { value ->
                model.setValue(it, value)
            }
        }

        if (frameModel.frameId != "w10") {
            // makes sure the manager singleton is created
            FrameResManager.Holder.INSTANCE
            if (FrameResManager.widgetResIds.contains(frameModel.frameId)) {
                // A watermark liner was copied by the loop above; without one, the frame liner
                // stands in for it.
                if (frameModel.getValue("watermark_liner") == null) {
                    frameModel.getValue("frame_liner")?.apply {
                        model.setValue("watermark_liner", this)
                    }
                }
            }
        }

        return model
    }

    /**
     * The cached copy, not the caller's model, is what both maps keep, so later edits to the
     * argument do not reach the cache.
     */
    fun cacheFrameModel(frameModel: FrameModel) {
        val finalModel = FrameModel(frameModel)

        // A missing entry reads as null, which is unequal to the empty literal, so it also resets
        // the logo.
        if (finalModel.frameLogoModel.type == 2 && "" != WatermarkLogoManager.Holder.INSTANCE.mmkv.getString(finalModel.frameLogoModel.customFileLoc.absPath, null as String?)) {
            finalModel.frameLogoModel.reset()
        }

        frameModels[frameModel.frameId] = finalModel
        // The preview is built from finalModel, so a logo reset above also shows in the preview.
        previewModels[frameModel.frameId] = createPreviewModel(finalModel)

        val parameters = hashSetOf<String?>().apply {
            FrameListConfig.getInstance().getBeanById(frameModel.frameId)?.parameters?.also { addAll(it) }
        }

        // The name goes into both overall entries, while the date below reaches only frameModels.
        frameModel.frameNameModel?.also {
            previewModels["_OVERALL"]?.frameNameModel?.copyValueFrom(it)
            frameModels["_OVERALL"]?.frameNameModel?.copyValueFrom(it)
        }

        // The device is shared only by frames whose config declares it.
        if (parameters.contains("device")) {
            frameModel.getValue("device")?.also {
                previewModels["_OVERALL"]?.setValue("device", it)
                frameModels["_OVERALL"]?.setValue("device", it)
            }
        }

        frameModel.frameDateModel?.also {
            frameModels["_OVERALL"]?.frameDateModel?.copyValueFrom(it)
        }

        // A declared key the frame lacks is removed from the overall parameters, so a later merge
        // falls back to the default-or-remove path.
        listOf("size", "frame_size", "frame_liner").forEach {
            if (parameters.contains(it)) {
                frameModel.getValue(it)?.also { value ->
                    frameModels["_OVERALL"]?.setValue(it, value)
                } ?: run {
                    frameModels["_OVERALL"]?.parameters?.remove(it)
                }
            }
        }
    }

    /**
     * Only custom logos (type 2) pointing at logoLoc are reset to type 0 with no file. Other
     * models in both maps are left as they are.
     */
    fun resetCustomLogo(logoLoc: FileLocation) {
        previewModels.values.forEach { model ->
            if (model.frameLogoModel.type != 2) return@forEach
            if (model.frameLogoModel.customFileLoc == logoLoc) {
                model.frameLogoModel.type = 0
                model.frameLogoModel.customFileLoc = null
            }
        }

        frameModels.values.forEach { model ->
            if (model.frameLogoModel.type != 2) return@forEach
            if (model.frameLogoModel.customFileLoc == logoLoc) {
                model.frameLogoModel.type = 0
                model.frameLogoModel.customFileLoc = null
            }
        }

        // The cache task is queued after the maps are cleared and runs behind any earlier queued
        // task.
        executor.execute(PresetCacheTask(1))
    }
}
