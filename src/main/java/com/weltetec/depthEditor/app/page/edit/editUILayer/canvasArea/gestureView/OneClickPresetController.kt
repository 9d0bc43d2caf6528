/*
 * Applies the edit page's one-click preset and decides when to show the breathing-light hint for
 * it. applyPreset counts clicks in shared preferences, and on the third click it may open the
 * purchase page instead and keep the request as pending. With oneClick set and project files
 * present, it first has the project loaded. It then waits for the build node to be ready and calls
 * itself again with oneClick false. The real work runs in a task posted to the settings panel.
 * There it picks a preset (by face detection when the id is empty), snapshots the model once,
 * records undo/redo, and copies preset, filter, overlay and SolvoVex values into the live render
 * model before refreshing the preview.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.text.TextUtils

import analytics2.Analytics
import app.base.PageNavigator
import app.bitmap.BitmapUtil
import app.face2.FaceDetector2
import app.edit.ops.RenderOp
import app.entitlement.PayRecordManager
import app.page.tune.TuneTabController
import app.entitlement.VipChecker
import app.prjfile.save.ProjectFileManager
import app.serviceapi.ApiFlagPaths
import app.serviceapi.BoardType
import app.serviceapi.InferenceApi
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse
import device.DeviceCapability
import app.page.panel.PanelState
import network.ApiClient
import pool.Consumer
import mivetix.CustomMode
import mivetix.SceneMode
import mivetix.SolvoVexPresets
import tracking.PageInfo
import util.MainThread
import preview2.PreviewSurfaceView

import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModelHelper
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.OneClickPresetRepository
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.DepthModeSettings
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.scenedetect.SceneDetector

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class OneClickPresetController(val pageContext: BaseEditPageContext) {
    var breathAnimator: ValueAnimator? = null
    /**
     * Gates the hint together with a Portrait default scene mode; only read in this code.
     */
    var portraitEnabled = false
    /**
     * Snapshot of the render model taken before the first one-click preset; it is created lazily
     * and only refilled while the live model has no oneClickPresetId, so later presets keep the
     * original state.
     */
    var oneClickPresetRenderModel: RenderModel? = null
    /**
     * Set true once an application is scheduled and cleared either when no preset matches or two
     * posted tasks after the preview refresh; it stays unchanged if the navigator has no settings
     * panel.
     */
    var oneClickPresetApplyingPreset = false
    /**
     * Together with pendingOneClick, it is written only when the third click is diverted to the
     * purchase page, recording the request that was not applied.
     */
    var pendingPresetId: String? = null
    var pendingOneClick = false

    /**
     * True only when the feature is available, the hint preference flag is unset, the default
     * scene mode is Portrait, portraitEnabled is set and no camera benefit is active; every other
     * case returns false.
     */
    fun shouldShowBreathLightHint(): Boolean {
        if (!isPresetFeatureAvailable()) {
            return false
        }
        val boolean = SpHelper.sp.getBoolean("SP_KEY_APERTURE_TOOL_BREATH_LIGHT_SHOWED", false)
        if (!boolean && pageContext.prjFileModel.renderModel.tuneModel.defaultSceneMode === SceneMode.Portrait && portraitEnabled) {
            return !NewUserBenefitManager.isCameraBenefitActive()
        }
        return false
    }

    /**
     * Requires device support, gestures not disabled, and both the overlay module and the preset
     * panel hidden.
     */
    fun isPresetFeatureAvailable(): Boolean {
        return DeviceCapability.isSupported() && !isGestureDisabled() && !pageContext.serviceManager.overlayModule.visible && !pageContext.serviceManager.presetPanelController.visible
    }

    /**
     * True only when the lut module is visible and either the preset panel is visible or no module
     * is active.
     */
    fun isGestureDisabled(): Boolean {
        return (pageContext.serviceManager.presetPanelController.visible || !pageContext.serviceManager.isActiveModuleByAnyway()) && pageContext.serviceManager.lutModule.visible
    }

    fun dispatchCloseEvent() {
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }

    /**
     * Counter trace: stored values 0, 1 and 2 become 1, 2 and 3. The call that read 2 (the third
     * click) sends users without benefit or vip to purchase and returns, though the counter has
     * already moved. From 3 onward the counter is left alone and no diversion happens.
     */
    fun applyPreset(presetId: String, oneClick: Boolean) {
        val count: Int = SpHelper.sp.getInt("SP_KEY_ONE_CLICK_PRESET_CLICKED_TIMES", 0)
        if (count < 3) {
            SpHelper.putInt(count + 1, "SP_KEY_ONE_CLICK_PRESET_CLICKED_TIMES")
            if (count == 2) {
                // On the third click, users without VIP or benefit are sent to the purchase page first
                if (!NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                    val navigator = PageNavigator.Holder.instance
                    val nextPageInfo = PageInfo("独立一键出片_编辑页")
                    PurchasePageContext(navigator, nextPageInfo).showThisPage()
                    this.pendingPresetId = presetId
                    this.pendingOneClick = oneClick
                    return
                }
            }
        }
        // This branch re-enters applyPreset with oneClick false after loading, so the second pass
        // goes straight to application instead of loading again.
        if (oneClick && !ProjectFileManager.InstanceHolder.INSTANCE.getAllFileLocations().isEmpty()) {
            // Once the image data is loaded, wait for the page to be ready and apply the preset again
            val onLoaded = {
                MainScope().launch {
                    // Polls readiness up to 2000 ms every 100 ms; on timeout the preset is
                    // silently not applied.
                    if (waitUntilReady(2000L, 100L)) {
                        applyPreset(presetId, false)
                    }
                }
            }
            // VIP users load directly. Non-VIP users with a nonzero default depth mode and an
            // active benefit or vip item query the board first. All other users load directly.
            val isBackupVip = VipChecker.VipCheckerHolder.INSTANCE.hasVip()
            if (isBackupVip) {
                loadProject { onLoaded() }
            } else {
                if (DepthModeSettings.getDefaultDepthMode() != 0) {
                    if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                        // The board's answer picked the original file or the default load; this
                        // version's project build node loads both alike.
                        val switchConsumer = Consumer<BoardResponse?> { _ ->
                            loadProject { onLoaded() }
                        }
                        val callback = InferenceApi.ApiCallback(BoardType(), switchConsumer)
                        ApiClient.Holder.INSTANCE.request("https://board.example", ApiFlagPaths.apiFlagPath, callback)
                        // Returning here matters because loading happens inside the board
                        // callback; falling through would load the project a second time.
                        return
                    }
                }
                loadProject { onLoaded() }
            }
            return
        }
        val navigator = PageNavigator.Holder.instance
        MainThread.check()
        // Without a settings panel the call ends here, leaving the applying flag untouched.
        val ctx = navigator.settingsPanel ?: return
        this.oneClickPresetApplyingPreset = true
        val previewNode = ctx.editPagePreviewNode
        // Work is queued on the panel and then launched in MainScope, so face and scene detection
        // can suspend on IO/Default threads in the middle of application.
        ctx.postTask(0, {
            MainScope().launch {
                val model: RenderModel = pageContext.renderModel
                var nextEnum: String = presetId
                // An empty id is resolved by faces: any detected face selects soft_facial, none
                // selects scenery.
                if (TextUtils.isEmpty(nextEnum)) {
                    nextEnum = if (detectFaces(model.tuneModel.tuneBeautyModel)) "soft_facial" else "scenery"
                }
                val preset = OneClickPresetRepository.presetList.firstOrNull { oneClickPresetModel ->
                    TextUtils.equals(nextEnum, oneClickPresetModel.presetId)
                }
                // An id not in the repository changes nothing, yet the analytics below still run
                // using whatever oneClickPresetId the model already had.
                if (preset == null) {
                    oneClickPresetApplyingPreset = false
                } else {
                    // Keep the state from before the first one-click preset
                    if (TextUtils.isEmpty(model.oneClickPresetId)) {
                        if (oneClickPresetRenderModel == null) {
                            oneClickPresetRenderModel = RenderModel()
                        }
                        oneClickPresetRenderModel?.copyValueFrom(model)
                    }
                    // Undo is captured before any change and redo after all of them, so both sides
                    // of the recorded op cover the filter, overlay and SolvoVex edits; undo and
                    // redo each run resetAndExit.
                    val nextObject7 = RenderOp.RenderRecorder(2131888953, pageContext.prjFileModel)
                    nextObject7.op.undoCallback = Runnable { resetAndExit() }
                    nextObject7.op.redoCallback = Runnable { resetAndExit() }
                    nextObject7.captureUndo()
                    RenderModelHelper.copyPresetValue(model, preset.renderModel, pageContext, false)
                    val filterModel = preset.renderModel.tuneModel.tuneFilterModel
                    // A filterId of -1 means the preset has no filter. The intensity is cached
                    // before applyFilter so the filter page can use the preset's value.
                    if (filterModel.filterId != -1) {
                        val cacheFilteredIntensityMap = pageContext.serviceManager.tuneFilterPage.intensities
                        cacheFilteredIntensityMap.put(filterModel.filterId, filterModel.intensity)
                        pageContext.serviceManager.tuneFilterPage.applyFilter(filterModel.filterId)
                    }
                    val overlayModel = preset.renderModel.tuneModel.cyneVelModel
                    val overlayId = overlayModel.overlayId
                    // An overlayId of -1L means no overlay; otherwise its intensity is stored
                    // before selection, as with filters.
                    if (overlayId != -1L) {
                        pageContext.serviceManager.overlayTunePage.overlayIntensities[overlayId] = overlayModel.intensity
                        pageContext.serviceManager.overlayTunePage.selectOverlay(overlayModel.overlayId)
                    }
                    model.oneClickPresetId = preset.presetId
                    // This may suspend for scene detection, still between captureUndo and
                    // captureRedo.
                    model.tuneModel.solvoVexModel = resolveSolvoVexModel(nextEnum)
                    // Regular preset and recipe ids are both set to PRESET_PARAMS_NONE while
                    // oneClickPresetId holds the applied preset.
                    model.presetModel.presetId = "PRESET_PARAMS_NONE"
                    model.presetModel.recipeId = "PRESET_PARAMS_NONE"
                    nextObject7.captureRedo()
                    nextObject7.commit()
                    dispatchCloseEvent()
                    // Nested posts order the preview refresh ahead of clearing the applying flag,
                    // which happens in a later panel task.
                    ctx.postTask(0, {
                        // The preview node takes the new render model from the edit page's preview
                        // refresh, which runs on the main thread.
                        MainThread.post { PreviewSurfaceView.refreshPreview(pageContext) }
                        ctx.postTask(0, { oneClickPresetApplyingPreset = false }, false)
                    }, false)
                }
                // The base event fires even when no preset matched; category and style events fire
                // only for the six listed ids.
                Analytics.trackEvent("编辑页_一键出片_开启")
                val category: String? = when (model.oneClickPresetId) {
                    "black_face" -> "人像"
                    "three_Dimensional_face" -> "人像"
                    "dark" -> "风景"
                    "humanity" -> "风景"
                    "soft_facial" -> "人像"
                    "scenery" -> "风景"
                    else -> null
                }
                if (category != null) {
                    Analytics.trackEvent("编辑页_一键出片_开启_$category")
                }
                val styleId: String? = when (model.oneClickPresetId) {
                    "black_face" -> "原生"
                    "three_Dimensional_face" -> "自然"
                    "dark" -> "暗调"
                    "humanity" -> "人文"
                    "soft_facial" -> "清透"
                    "scenery" -> "明亮"
                    else -> null
                }
                if (styleId != null) {
                    Analytics.trackEvent("编辑页_一键出片_" + styleId + "_点击")
                }
            }
        }, false)
    }

    /**
     * Used as both undo and redo callback: resets the filter and preset modules, reloads flares
     * and the preview only when the flare menu is visible, then closes.
     */
    fun resetAndExit() {
        pageContext.serviceManager.filterModule.onReset()
        val menuHub = pageContext.serviceManager
        menuHub.presetModule.onReset()
        val flareMenu = menuHub.flareMenuPage
        if (flareMenu.visible) {
            flareMenu.reloadFlareList()
            PanelState.refreshPreview()
        }
        dispatchCloseEvent()
    }

    /**
     * Results are cached on the model. A nonzero faceCount returns true, and a finished detection
     * with zero faces returns false. Otherwise the bitmap is decoded on IO and faces are detected
     * on Default, with the crop controller deactivated on every exit path.
     */
    private suspend fun detectFaces(model: TuneBeautyModel): Boolean {
        if (model.faceCount != 0) {
            return true
        }
        if (model.hasDetected) {
            return false
        }
        pageContext.editPageController.cropController.activate()
        val bitmap = withContext(Dispatchers.IO) {
            decodeOrigBitmap()
        } ?: run {
            pageContext.editPageController.cropController.deactivate()
            return false
        }
        val frameSequence = withContext(Dispatchers.Default) {
            // The bitmap is recycled right after detection, whether or not faces were found.
            FaceDetector2.detectFaces(App.instance, bitmap).also { BitmapUtil.recycleIfAlive(bitmap) }
        } ?: run {
            pageContext.editPageController.cropController.deactivate()
            return false
        }
        model.faceCount = frameSequence.count
        model.hasDetected = true
        // Both lists are cleared before refilling so each frame maps to one point array and one
        // beauty argument at the same index.
        model.facePoint.clear()
        model.beautyArgs.clear()
        for (parseFaceFrame in frameSequence.frames) {
            // Face rect values first, followed by the landmark points
            val nextObject21 = FloatArray(parseFaceFrame.pointCount * 2 + 4)
            System.arraycopy(parseFaceFrame.extra, 0, nextObject21, 0, 4)
            System.arraycopy(parseFaceFrame.points, 0, nextObject21, 4, parseFaceFrame.pointCount * 2)
            model.facePoint.add(nextObject21)
            model.beautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg())
        }
        pageContext.editPageController.cropController.deactivate()
        return model.faceCount > 0
    }

    /**
     * Non-scenery styles always use Portrait. Scenery reuses the stored default scene mode when
     * set; otherwise it detects the scene, falling back to Scenery on -1 without storing it.
     */
    private suspend fun resolveSolvoVexModel(style: String): SolvoVexModel {
        if (style != "scenery") {
            return buildSolvoVexModel(SceneMode.Portrait)
        }
        if (pageContext.renderModel.tuneModel.defaultSceneMode !== SceneMode.NONE) {
            return buildSolvoVexModel(pageContext.renderModel.tuneModel.defaultSceneMode)
        }
        // The scene detector classifies the original image, as the edit page's scene detection
        // does; without an image the result is -1.
        val nextObject9: Int = withContext(Dispatchers.IO) {
            val bitmap = decodeOrigBitmap()
            if (bitmap == null) {
                -1
            } else {
                val detector = SceneDetector()
                // The finally block releases the detector and recycles the bitmap even if
                // detectScene throws.
                try {
                    detector.detectScene(bitmap)
                } finally {
                    detector.release()
                    BitmapUtil.recycleIfAlive(bitmap)
                }
            }
        }
        if (nextObject9 == -1) {
            return buildSolvoVexModel(SceneMode.Scenery)
        }
        // Storing the mapped mode makes later scenery calls skip detection.
        pageContext.renderModel.tuneModel.defaultSceneMode = TuneTabController.getSceneMode(nextObject9, 0)
        return buildSolvoVexModel(pageContext.renderModel.tuneModel.defaultSceneMode)
    }

    /**
     * The project's original image, decoded at the 1,000,000-pixel cap that the scene and face
     * detections use: from assets (fileFrom 1) or a file (0); any other source gives null.
     */
    private fun decodeOrigBitmap(): Bitmap? {
        val origFile = pageContext.prjFileModel.origFile
        return when (origFile.fileFrom) {
            1 -> BitmapUtil.decodeAssetFileLimit(1000000, origFile.path)
            0 -> BitmapUtil.decodeFileLimit(1000000, origFile.absPath, true)
            else -> null
        }
    }

    /**
     * Parameters come from copies of the preset tables, matching this scene mode and
     * CustomMode.NONE; either is null when no entry matches.
     */
    private fun buildSolvoVexModel(sceneMode: SceneMode): SolvoVexModel {
        val sceneModeParams = SolvoVexPresets.copySceneModeParams().firstOrNull { it.sceneMode === sceneMode }
        val customModeParams = SolvoVexPresets.copyCustomModeParams().firstOrNull { it.customMode === CustomMode.NONE }
        val nextModel = SolvoVexModel(
            true,
            sceneMode,
            CustomMode.NONE,
            sceneModeParams,
            customModeParams
        )
        return nextModel
    }

    /**
     * Runs [onLoaded] once the edit graph's project build node has the project (the original file
     * or the default load, which this version's build node makes alike), as the edit launch's
     * pending one-click preset waits on it; without a process context it runs at once.
     */
    private fun loadProject(onLoaded: () -> Unit) {
        val ctx = PageNavigator.Holder.instance.settingsPanel
        if (ctx == null) {
            onLoaded()
            return
        }
        // The consumer ignores the delivered value and only triggers onLoaded.
        ctx.loadNode.notifyUnknown(Consumer<Any?> { onLoaded() })
    }

    private suspend fun waitUntilReady(timeoutMs: Long, intervalMs: Long): Boolean {
        // Polls every intervalMs; with 2000 and 100 that is about 20 checks before returning
        // false.
        val result0 = withTimeoutOrNull(timeoutMs) {
            // The project is ready once the edit graph's project build node has its result.
            while (PageNavigator.Holder.instance.settingsPanel?.loadNode?.isReady != true) {
                delay(intervalMs)
            }
            true
        }
        return result0 ?: false
    }
}
