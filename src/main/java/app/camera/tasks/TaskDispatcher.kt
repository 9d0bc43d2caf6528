/*
 * Dispatches one of several small jobs chosen by type, casting the three untyped arguments to what
 * that job needs; an argument of the wrong type throws ClassCastException at the cast. Type 0
 * finishes a video recording and routes the clip to vip, watermark-tip or normal background
 * processing. Types 1 to 4 forward results to a camera view, a crop preview node, a flash params
 * loader or a filter cache job. Type 5 applies an elvoLia edit. Type 6, and every other value,
 * sets up an eye or face overlay and applies a handler value.
 */
package app.camera.tasks

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash._2ndLMenuTuneFlashParamsTabConfigModel
import android.util.Pair
import androidx.activity.TaggedRunnable
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.RecordProgressListener
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditHelper
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import analytics.ThreadUtils
import app.media5.MediaInfo
import app.beauty.presets.TuneFlashParamsLoader
import app.camera.preview.CameraView
import app.camera.recipe.RecipeTaskRunnable
import app.context.ThreadUtil
import app.dispatch6.DispatchRunnable
import app.dispatch6.CommonUtils
import app.dispatch6.TaskRunnable4
import app.camera.callback.TaskRunnable
import sydeza.BeautyRenderParams
import app.entitlement.PayRecordManager
import app.entitlement.VipChecker
import facefilter.FaceOverlayFilter
import app.ixvatec.FilterResManager
import app.gl6.GlTexture
import app.render.check.LogoCropPreviewNode
import eyefilter.EyeOverlayFilter
import geometry2.GeometryUtils
import colordata.ColorModel
import util.MessageHelper

/** Runs one of several small tasks, picked by [type], on the three given arguments. */
class TaskDispatcher(val p1: Any?, val type: Int, val p2: Any?, val p3: Any?) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val areaView = p1 as CameraAreaView2
                val progressListener = p2 as RecordProgressListener
                val media = p3 as CameraMediaBean?
                if (!areaView.isPageFinishing()) {
                    areaView.finishCapture()
                    CameraAreaView2.stopAllCaptureFlows(areaView)
                    progressListener.lastSecond = 0
                    areaView.pageContext.serviceStates.recordTimeModel.reset()

                    val pageContext = areaView.pageContext
                    // A missing clip, or a duration under 1 (0 included), counts as a failure: the
                    // tip is locked and no processing task starts.
                    if (media == null || media.videoDuration < 1L) {
                        val tipState = pageContext.updateController.gridController
                        tipState.index = R.string.normal_video_capture_fail
                        tipState.lock()
                        return
                    }
                    ThreadUtil.runOnUiThread(TaskRunnable4(11, areaView, progressListener))
                    val filterModel = areaView.filterModel
                    val cameraFilterModel = filterModel.cameraFilterModel
                    // A locked filter, or portrait/beauty mode without benefit or vip, needs the vip resources
                    val needsVip = (cameraFilterModel != null &&
                            !VipChecker.VipCheckerHolder.INSTANCE.canUseTuneFilter(cameraFilterModel.filterId)) ||
                            ((filterModel.isUsePortraitMode || filterModel.getBeautyMode() != 0) &&
                                    !NewUserBenefitManager.isCameraBenefitActive() &&
                                    !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip"))
                    if (needsVip) {
                        val vipResourcePair = pageContext.shootModeController.presetPanelState.pairs
                        // Each preset pair is copied into an android.util.Pair before going to the
                        // background job, which replaces the normal processing.
                        val stamps = vipResourcePair.map { Pair(it.first, it.second) }
                        ThreadUtils.runInBackground(DispatchRunnable(areaView, 1, media, stamps), "")
                        return
                    }
                    if (MessageHelper.isConfigEnabled()) {
                        val prefs = areaView.prefs
                        val noTip = prefs.getBoolean("SP_KEY_SHOW_VIDEO_WATERMARK_TIP_DIALOG", false)
                        // The tip shows only once, because after the flag is stored as true it
                        // never shows again. Only type-1 media whose longer side is under 3840
                        // qualify, so 1920x1080 shows it and 3840x2160 does not.
                        if (!noTip && media.type == 1 && media.width.coerceAtLeast(media.height) < 3840) {
                            prefs.putBoolean("SP_KEY_SHOW_VIDEO_WATERMARK_TIP_DIALOG", true)
                            prefs.apply()
                            val tipDialog = pageContext.shootModeController.recordController
                            tipDialog.media = media
                            tipDialog.enable()
                            // The dialog path starts its own background job and returns, so the
                            // normal one at the end is skipped.
                            ThreadUtils.runInBackground(TaggedRunnable(6, areaView, media), "")
                            return
                        }
                    }
                }
                // Normal processing, reached when no earlier branch has returned.
                ThreadUtils.runInBackground(TaskRunnable(4, areaView, media), "")
            }

            1 -> {
                val state = p1 as Int?
                val view = p2 as CameraView
                val time = p3 as Long?
                if (state != null) {
                    // Each value is forwarded only when present, and the callback must be set or
                    // !! throws.
                    view.cameraViewCallback!!.onStateChanged(state)
                }
                if (time != null) {
                    view.cameraViewCallback!!.onTimeChanged(time)
                }
            }

            2 -> {
                val node = p1 as LogoCropPreviewNode
                val crop = p2 as CropModel?
                val info = p3 as MediaInfo?
                node.cropModel.copyValueFrom(crop)
                node.cropInfo = info
            }

            3 -> {
                val loader = p1 as TuneFlashParamsLoader
                val models = p2 as List<_2ndLMenuTuneFlashParamsTabConfigModel>?
                val map = p3 as Map<String, _2ndLMenuTuneFlashParamsTabConfigModel>?
                loader.models = models
                loader.modelMap = map
                // Waiting callbacks get the new models first. Then loaded is set, loading is
                // cleared and the list is emptied, so each callback fires once.
                for (callback in loader.callbacks) {
                    callback.onResult(loader.models)
                }
                loader.loaded = true
                loader.loading = false
                loader.callbacks.clear()
            }

            4 -> {
                val loader = p1 as FilterResManager
                val filterModel = p2 as _2ndLMenuTuneFilterParamsConfigModel
                val config = p3 as String?
                val cameraId = filterModel.cameraId
                // The cache file path is keyed by the filter's camera id. RecipeTaskRunnable gets
                // the config text and that path on ThreadUtil's executor.
                val cachePath = FilterResManager.getCacheFilePath(cameraId)
                ThreadUtil.execute(RecipeTaskRunnable(loader, 3, config, cachePath))
            }

            5 -> {
                val model = p1 as PrjFileModel?
                val context = p2 as ElvoLiaRenderHolder.ElvoLiaProcessContext?
                @Suppress("UNCHECKED_CAST")
                val proc = p3 as (Any?) -> Unit
                // Both model and context must be non-null or !! throws, and proc is cast without
                // checking its parameter type.
                ElvoLiaEditHelper.applyElvoLia(model!!, true, context!!, proc)
            }

            6 -> {
                val api = p1 as BeautyRenderParams
                val bgTexture = p2 as EyeOverlayFilter
                val bgMask = p3 as GlTexture

                bgTexture.vertexBuffer = api.getRightEyeBuffer()
                // The final strength multiplies this eased value by a clamped inverse lerp of
                // averageJawScale over 0.5 to 0.75.
                val strength = GeometryUtils.smoothStep(0.25f, api.noseBrightness)
                // The strength is the right eye's score mapped over 0.5 to 0.75, scaled by the
                // eased side view.
                bgTexture.strength = CommonUtils.inverseLerpClamped(0.5f, 0.75f, api.averageJawScale()) * strength
                val factory = ColorModel()
                val layer = bgMask.textureId
                // The eye overlay is applied through handler 11 with a new ColorModel.
                api.applyHandlerValue(11, 1, factory)
            }

            else -> {
                // Any type other than 0 to 6 lands here, so its arguments must be a
                // BeautyRenderParams, a FaceOverlayFilter and a GlTexture.
                val api = p1 as BeautyRenderParams
                val bgTexture = p2 as FaceOverlayFilter
                val bgMask = p3 as GlTexture

                // The mole layer is drawn along the face mesh (getMeshIndices' 203 vertices).
                bgTexture.vertexBuffer = api.buildFaceLandmarkBuffer()
                val factory = ColorModel()
                val layer = bgMask.textureId
                // Handler 13 applies the face overlay with a new ColorModel.
                api.applyHandlerValue(13, 0, factory)
            }
        }
    }
}
