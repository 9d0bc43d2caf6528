/*
 * Routes one asynchronous callback result to a handler chosen by an integer selector, casting the
 * stored target to the type that handler expects. Code elsewhere builds an instance for each
 * pairing of receiver and callback, then calls accept when the result arrives. Selectors 0 to 4
 * forward camera capture, latch, album selection, render progress and config-list results.
 * Selector 5 turns export progress into a speed estimate, analytics events and navigation on the
 * result page. Any other selector treats the target as a server task and records the submit
 * response on it.
 */
package app.camera.tasks

import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import app.aperture.DepthModeController
import app.base.PageNavigator
import app.beauty.presets.ApertureShapeConfigLoader
import app.camera.preview.CameraView
import app.context.AppInfo
import app.dispatch7.TaskRunnable
import app.renvovo.EnhanceGalnoDex
import app.renvovo.ImageLoadRequest
import app.frame.config.FrameListConfig
import app.progress.RemovalProcessor
import app.render.lens.LensListConfig
import app.resultexport.ExportProgressController
import app.task4.MediaExporter
import app.toast.ToastUtils
import app.tune2.ParamTuneMenu
import util.MainThread
import util.MathUtil.FloatCompare
import analytics.ThreadUtils
import analytics2.Analytics
import com.weltetec.ccd.model.camera.PhotoResult
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.renvovo.introduce.EnhanceIntroducePageContext
import com.weltetec.depthEditor.app.serviceManager.network.response.ComfyUiSubmitTaskResponse
import com.weltetec.depthEditor.app.serviceManager.removal.bean.ServerTask
import com.prilaren.vavcomposition.utils.file.FileLocation
import pool.Consumer
import rating.RatingStarManager
import task.loader.LoadProgress
import tracking.FlashLightTracker
import export.ExportNode
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Target and selector are fixed at construction, so one instance always runs the same branch. The
 * target's runtime type must match what that branch casts to, or accept throws ClassCastException
 * on its first line.
 */
class DispatchingConsumer(@JvmField val target: Any, @JvmField val selector: Int) : Consumer<Any?> {
    /**
     * Each branch casts arg with an unchecked "as", so the caller must pass the exact type the
     * branch expects. A nullable cast such as "PhotoResult?" accepts null; a non-null cast throws
     * on null.
     */
    override fun accept(arg: Any?) {
        when (selector) {
            0 -> { // CameraAreaView2 photo capture completion callback
                val self = target as CameraAreaView2
                val photoResult = arg as PhotoResult?

                if (photoResult == null) {
                    // A missing capture result never reaches the controller. A refresh task is
                    // posted instead and the method returns.
                    ThreadUtils.post(CameraRefreshTask(self, 1))
                    return
                }

                System.currentTimeMillis()
                // The "!!" throws if the view has no camera controller at this point, so capture
                // results must arrive only while one is attached.
                val cameraCtrl = self.cameraController!!
                // The photo result is passed twice: once as the argument and once inside the
                // MultiConsumer callback, so the follow-up handler sees the same result.
                cameraCtrl.takePhoto(photoResult, MultiConsumer(0, self, photoResult))
            }
            1 -> { // Boolean countdown latch release
                val latch = target as CountDownLatch
                // The cast is only a type check: the Boolean value is ignored. A null or
                // non-Boolean arg throws here and the latch is not released, leaving waiters
                // blocked until their own timeout.
                arg as Boolean
                // Releases one waiter count no matter whether the Boolean was true or false.
                latch.countDown()
            }
            2 -> { // CameraAlbumPageContext selection counter callback
                val self = target as CameraAlbumPageContext
                val selectionCount = arg as Int?
                MediaExporter.INSTANCE.cancelled = !self.selectionCounter.exporting
                ThreadUtils.post(TaskRunnable(13, self, selectionCount))
            }
            3 -> { // DepthModeController render progress callback
                val self = target as DepthModeController
                val progress = arg as LoadProgress
                // Only a ready progress triggers a re-render; intermediate and failed states are
                // ignored.
                if (progress.isReady) {
                    self.requestRender()
                }
            }
            4 -> { // ParamTuneMenu: bind config list
                // Generic types are erased at runtime, so only the List type is checked here and
                // not its elements.
                ParamTuneMenu.onConfigsLoaded(target as ParamTuneMenu, arg as List<Nothing>)
            }
            5 -> { // ExportProgressController progress tracker callback
                val self = target as ExportProgressController
                val progress = arg as LoadProgress
                // State 3 is handled as an intermediate update: it refines the speed estimate and
                // returns before any terminal handling.
                if (progress.state == 3) {
                    val newSysT = System.currentTimeMillis() - self.startTime
                    // A zero or negative elapsed time would divide by zero or flip the sign of the
                    // speed, so the update is dropped.
                    if (newSysT <= 0L) {
                        Log.e("ExportProgressViewServi", "onExportProgressChanged: ??? same sysT")
                        return
                    }
                    val total = progress.total
                    // With completed 40 and total 100, newProgress is 0.4. A total of 0 gives 0
                    // and avoids dividing by zero.
                    val newProgress = if (total == 0) 0f else progress.completed * 1f / total
                    val minProgress = self.minProgress
                    // Progress equal to the last recorded value (within epsilon) carries no new
                    // information, so speed and minProgress stay as they were.
                    if (FloatCompare.isEqualBelowEpsilon(newProgress, minProgress)) {
                        Log.e("ExportProgressViewServi", "onExportProgressChanged: ??? same progress")
                        return
                    }
                    // Speed is average progress per second since the start. For example, 0.4 after
                    // 2000 ms gives 0.4 / 2 = 0.2.
                    var speed = 1f * newProgress / (newSysT / 1000f)
                    // When the displayed progressValue is already ahead of the real progress,
                    // speed is cut to a third of the smaller of the old and new speeds. The floor
                    // is 0.01, so the display slows but never stops. For example, min(0.3, 0.2) /
                    // 3 ≈ 0.067.
                    if (self.progressValue > newProgress) {
                        speed = Math.min(self.speed, speed) / 3f
                        if (speed < 0.01f) {
                            speed = 0.01f
                        }
                    }
                    self.speed = speed
                    self.minProgress = newProgress
                    return
                }
                // Non-terminal states other than 3 are ignored. Everything below runs once the
                // progress reaches a terminal state.
                if (!progress.isTerminal) {
                    return
                }
                // The controller is marked not running before the analytics and navigation steps
                // below run.
                self.running = false
                System.currentTimeMillis()
                val exportTime = System.currentTimeMillis() - self.startTime
                val fiveSeconds = TimeUnit.SECONDS.toMillis(5L)
                val tenSeconds = TimeUnit.SECONDS.toMillis(10L)
                val fifteenSeconds = TimeUnit.SECONDS.toMillis(15L)
                val twentySeconds = TimeUnit.SECONDS.toMillis(20L)
                val twentyFiveSeconds = TimeUnit.SECONDS.toMillis(25L)
                // Analytics: export time bucketing
                if (exportTime >= 0L && exportTime < fiveSeconds) {
                    Analytics.n("导出时长_0_5")
                } else if (exportTime >= fiveSeconds && exportTime < tenSeconds) {
                    Analytics.n("导出时长_5_10")
                } else if (exportTime >= tenSeconds && exportTime < fifteenSeconds) {
                    Analytics.n("导出时长_10_15")
                } else if (exportTime >= fifteenSeconds && exportTime < twentySeconds) {
                    Analytics.n("导出时长_15_20")
                } else if (exportTime >= twentySeconds && exportTime < twentyFiveSeconds) {
                    Analytics.n("导出时长_20_25")
                } else if (exportTime >= twentyFiveSeconds) {
                    Analytics.n("导出时长_25以上")
                }
                val pageContext = self.pageContext
                // A ready terminal state counts as a successful export; any other terminal state
                // goes to onExportFailed below.
                if (progress.isReady) {
                    Analytics.o("编辑完成率_完成页_导出成功")
                    val projectFile = pageContext.projectFile
                    // Resource-usage analytics need the project's render model. Without a project
                    // file they are skipped, but the result handling after this block still runs.
                    if (projectFile != null) {
                        val renderModel = projectFile.getRenderModel()
                        val apertureModel = renderModel.getApertureModel()
                        val lensId = renderModel.getLensId()
                        val lensModel = renderModel.getLensModel()
                        if (projectFile.isHasUsedDepthRepairPaint()) {
                            Analytics.n("导出资源使用_景深_画笔")
                        }
                        // For the custom lens, each parameter that differs from the value it is
                        // compared with (50 or 0) logs its own event, so one export can log
                        // several. Grain and dust use an epsilon compare; the others use exact
                        // float inequality.
                        if (lensId == "Custom") {
                            val customParamModel = lensModel.getLensCustomParamModel()
                            // Analytics: custom lens parameters check
                            if (customParamModel.squeeze != 50.0f) {
                                Analytics.n("导出资源使用_镜头_自定义_Squeeze")
                            }
                            if (customParamModel.rotation != 0.0f) {
                                Analytics.n("导出资源使用_镜头_自定义_Rotation")
                            }
                            if (customParamModel.soft != 0.0f) {
                                Analytics.n("导出资源使用_镜头_自定义_Soft")
                            }
                            if (customParamModel.eclipse != 50.0f) {
                                Analytics.n("导出资源使用_镜头_自定义_Eclipse")
                            }
                            if (customParamModel.getxDispersion() != 50.0f) {
                                Analytics.n("导出资源使用_镜头_自定义_X-Dispersion")
                            }
                            if (customParamModel.getyDispersion() != 50.0f) {
                                Analytics.n("导出资源使用_镜头_自定义_Y-Dispersion")
                            }
                            if (customParamModel.swirly != 0.0f) {
                                Analytics.n("导出资源使用_镜头_自定义_Swirly")
                            }
                            if (customParamModel.radiation != 0.0f) {
                                Analytics.n("导出资源使用_镜头_自定义_Radiation")
                            }
                            if (customParamModel.reflex != 0.0f) {
                                Analytics.n("导出资源使用_镜头_自定义_Reflex")
                            }
                            if (customParamModel.curvature != 0.0f) {
                                Analytics.n("导出资源使用_镜头_自定义_Curvature")
                            }
                            if (customParamModel.distortion != 50.0f) {
                                Analytics.n("导出资源使用_镜头_自定义_Distortion")
                            }
                            if (!FloatCompare.isEqualBelowEpsilon(customParamModel.grain, 0.0f)) {
                                Analytics.n("导出资源使用_镜头_自定义_noise")
                            }
                            if (!FloatCompare.isEqualBelowEpsilon(customParamModel.getDust(), 0.0f)) {
                                Analytics.n("导出资源使用_镜头_自定义_dust")
                            }
                        }
                        // Exactly one lens event is logged: None, custom, or the preset's id. A
                        // preset id missing from LensListConfig logs nothing.
                        if (TextUtils.equals(lensId, "None")) {
                            Analytics.n("导出资源使用_镜头_None")
                        } else if (TextUtils.equals(lensId, "Custom")) {
                            Analytics.n("导出资源使用_镜头_自定义")
                        } else {
                            val lensBean = LensListConfig.INSTANCE.getLensInfoById(lensId)
                            if (lensBean != null) {
                                Analytics.n("导出资源使用_镜头_预设_" + lensBean.id)
                            }
                        }
                        // Aperture analytics
                        if (apertureModel.size != 50.0f) {
                            Analytics.n("导出资源使用_光圈_size")
                        }
                        // The size is truncated before the range check. For example, 25.7 becomes
                        // 25, which lies inside 20–30 only, so the suffix is "_f2_f4". Values
                        // inside none of the three ranges fall through to "_f8_f20".
                        val sizeInt = apertureModel.size.toInt().toFloat()
                        val isRange1 = FloatCompare.inRange(sizeInt, 30f, 33f)
                        val isRange2 = FloatCompare.inRange(sizeInt, 20f, 30f)
                        val isRange3 = FloatCompare.inRange(sizeInt, 10f, 20f)
                        val suffix = if (isRange1) "_f1.4_f2" else if (isRange2) "_f2_f4" else if (isRange3) "_f4_f8" else "_f8_f20"
                        Analytics.o("导出资源使用_光圈_size$suffix")
                        // Truncation means any size below 1, such as 0.6, counts as the no-blur
                        // case.
                        if (apertureModel.size.toInt() == 0) {
                            Analytics.o("导出资源使用_光圈_无虚化")
                        } else {
                            Analytics.o("导出资源使用_光圈_有虚化")
                        }
                        val shapeId = apertureModel.shapeId
                        // A shape id that the loader cannot resolve logs no shape event.
                        val apertureConfig = ApertureShapeConfigLoader.instance.getShape(shapeId)
                        if (apertureConfig != null) {
                            Analytics.n("导出资源使用_光圈_Shape_" + apertureConfig.gaName)
                        }
                        if (apertureModel.highLight != 20.0f) {
                            Analytics.n("导出资源使用_光圈_highlight")
                        }
                        // For example, a highlight of 52.9 truncates to 52 and gets "_45_70". A
                        // value inside none of the ranges gets an empty suffix and logs the
                        // unsuffixed event.
                        val highlightInt = apertureModel.highLight.toInt().toFloat()
                        val isHl1 = FloatCompare.inRange(highlightInt, 0f, 44f)
                        val isHl2 = FloatCompare.inRange(highlightInt, 45f, 70f)
                        val isHl3 = FloatCompare.inRange(highlightInt, 71f, 100f)
                        val hlSuffix = if (isHl1) "_0_43" else if (isHl2) "_45_70" else if (isHl3) "_71_100" else ""
                        Analytics.n("导出资源使用_光圈_flare_highlight$hlSuffix")
                        if (apertureModel.vivid != 20.0f) {
                            Analytics.n("导出资源使用_光圈_vivid")
                        }
                        // The same truncate-and-bucket rule as the highlight applies. For example,
                        // a vivid of 10 gets "_0_33".
                        val vividInt = apertureModel.vivid.toInt().toFloat()
                        val isV1 = FloatCompare.inRange(vividInt, 0f, 33f)
                        val isV2 = FloatCompare.inRange(vividInt, 34f, 60f)
                        val isV3 = FloatCompare.inRange(vividInt, 61f, 100f)
                        val vSuffix = if (isV1) "_0_33" else if (isV2) "_34_60" else if (isV3) "_61_100" else ""
                        Analytics.n("导出资源使用_光圈_flare_vivid$vSuffix")
                        // Frame analytics
                        if (!TextUtils.isEmpty(renderModel.frameModel.frameId) &&
                            !TextUtils.equals(renderModel.frameModel.frameId, "ORIGINAL")
                        ) {
                            val frameId = renderModel.frameModel.frameId
                            val frameBean = FrameListConfig.getInstance().getBeanById(frameId)
                            Analytics.n("导出资源使用_相框_${frameBean?.name ?: ""}")
                            val context = AppInfo.appContext
                        }
                        Analytics.n("导出资源使用_镜头光晕_${renderModel.tuneFlareModel.flareId}")
                        // A custom lens id of -1 is treated as no saved user lens preset.
                        if (renderModel.lensModel.lensCustomParamModel.getCustomLensId() != -1L) {
                            Analytics.n("导出资源使用_用户镜头预设")
                        }
                        if (!renderModel.presetModel.isDefaultPreset) {
                            Analytics.o("导出资源使用_预设模板")
                            Analytics.q("导出资源使用_预设模板_" + renderModel.presetModel.presetId)
                        } else if (!renderModel.presetModel.isDefaultRecipe) {
                            val context2 = AppInfo.appContext
                        }
                        // Only depth modes 0 and 1 log an event. Mode 1 also logs a tuning event
                        // when the trick value is not 50.
                        if (renderModel.getDepthModel().getMode() == 0) {
                            Analytics.o("导出资源使用_景深_专业模式")
                        } else if (renderModel.getDepthModel().getMode() == 1) {
                            Analytics.o("导出资源使用_景深_极致模式")
                            if (renderModel.getDepthModel().getTrickValue() != 50) {
                                Analytics.o("导出资源使用_景深_极致模式_景深调参")
                            }
                        }
                        // Any flash type other than NONE logs the generic flash event. Only the
                        // listed types also report a per-type usage to the tracker.
                        if (renderModel.getFlashModel().type != FLASH_TYPE.NONE) {
                            val flashTracker = FlashLightTracker.INSTANCE
                            Analytics.o("导出资源使用_闪光灯")
                            when (renderModel.getFlashModel().type) {
                                FLASH_TYPE.NIGHT -> flashTracker.exportFlashUsage("暗闪")
                                FLASH_TYPE.BRIGHT -> flashTracker.exportFlashUsage("晴闪")
                                FLASH_TYPE.STANDARD -> flashTracker.exportFlashUsage("通用")
                                FLASH_TYPE.DARK_DIGITAL, FLASH_TYPE.BRIGHT_DIGITAL -> flashTracker.exportFlashUsage("数码闪")
                                else -> {}
                            }
                        }
                        // An empty one-click preset id logs nothing. A non-empty id logs the
                        // general event, plus a specific one for the two ids checked here.
                        if (!TextUtils.isEmpty(renderModel.getOneClickPresetId())) {
                            Analytics.o("导出资源使用_一键出片")
                            if ("soft_facial" == renderModel.getOneClickPresetId()) {
                                Analytics.o("导出资源使用_一键出片_柔和")
                            } else if ("scenery" == renderModel.getOneClickPresetId()) {
                                Analytics.o("导出资源使用_一键出片_风景")
                            }
                        }
                        if (renderModel.getDepthModel().isExtremeMode()) {
                            Analytics.o("导出资源使用_主体保护_开启")
                        } else {
                            Analytics.o("导出资源使用_主体保护_关闭")
                        }
                    }
                    // The export result is read from the progress through the ResultCloser type.
                    // Its result is stored on the controller even when it is null.
                    val resultHolder = progress.getResult(ExportNode.ResultHolder.ResultCloser::class.java)
                    val exportResult2 = resultHolder.result
                    self.mediaInfo = exportResult2
                    val shareDelegate = pageContext.shareDelegate
                    // A null result skips task submission and the result-page steps, but still
                    // clears a pending quit and dispatches the same SCALE events as the success
                    // path.
                    if (exportResult2 == null) {
                        if (shareDelegate.quitting) {
                            shareDelegate.quitting = false
                            shareDelegate.context.dispatchEvent(Event.EventPresets.SCALE)
                        }
                        pageContext.dispatchEvent(Event.EventPresets.SCALE)
                    } else {
                        // The exported file path is submitted before the quit handling and the
                        // navigation below.
                        pageContext.submitTask(exportResult2.filePath)
                        // When a quit is pending, the flag is cleared before its event is
                        // dispatched, so each export dispatches the quit event at most once.
                        if (shareDelegate.quitting) {
                            shareDelegate.quitting = false
                            shareDelegate.context.dispatchEvent(Event.EventPresets.SCALE)
                        }
                        val ratingManager = RatingStarManager.instance
                        // The counter is read with a default of 0 and incremented, so the first
                        // successful export stores 1.
                        val enterTime = ratingManager.store.getInt("SP_KEY_ENTER_RESULT_PAGE_TIME", 0) + 1
                        // the store is an editor as well as a preference source
                        val editor: SharedPreferences.Editor = ratingManager.store
                        editor.putInt("SP_KEY_ENTER_RESULT_PAGE_TIME", enterTime).apply()
                        // The introduce page opens only when the bitmap is ready and this page
                        // context is still on the page stack.
                        if (pageContext.bitmapReady) {
                            val pageManager = pageContext.pageManager
                            if (pageManager.pageStack.contains(pageContext)) {
                                val navigator = PageNavigator.Holder.instance
                                // The settings panel read below is checked to run on the main
                                // thread.
                                MainThread.check()
                                val settingItem = navigator.settingsPanel.settingItem
                                pageContext.userImagePath = FileLocation(settingItem.outputPath3, 0).path
                                // An empty output path skips the flag, the image load and the page
                                // switch; the SCALE event below is still dispatched.
                                if (!TextUtils.isEmpty(pageContext.userImagePath)) {
                                    EnhanceGalnoDex.kvStore.putBoolean("HAS_CLICK_RESULT_PAGE_HD_BT", true)
                                    ImageLoadRequest.ImageLoadRequestHolder.INSTANCE.load(4, pageContext.userImagePath)
                                    EnhanceIntroducePageContext(pageManager, 2).showThisPage()
                                }
                            }
                        }
                        pageContext.dispatchEvent(Event.EventPresets.SCALE)
                    }
                } else {
                    // All other terminal states go through onExportFailed, without the analytics,
                    // result storage or navigation above.
                    pageContext.onExportFailed()
                    if (progress.state == 7) {
                    } else if (progress.isFailed) {
                    }
                }
            }
            else -> { // ServerTask: submit task result
                val serverTask = target as ServerTask
                val response = arg as ComfyUiSubmitTaskResponse?
                if (response != null) {
                    serverTask.taskId = response.taskId
                    serverTask.pos = response.pos
                    RemovalProcessor.updateTaskState(serverTask, 3)
                } else {
                    RemovalProcessor.updateTaskState(serverTask, -4)
                }
            }
        }
    }
}
