/*
 * Tracks which bottom-menu mode the edit page shows and moves between the tool modules that back
 * each mode. switchMode resets the outgoing tool, updates currentMode, shows the incoming module
 * with any banner it needs, and hides the old tool last. enterMode reloads the project first and
 * leaves the follow-up to a PreviewNodeListener, which hides the loading indicator when loading
 * ends. onLensClicked chooses between a confirm dialog, that reload, and a direct switch. Two
 * isModeAllowed checks gate modes: the instance one by pendingModes, the companion one by the
 * unlock flag.
 */
package app.common2

import analytics2.Analytics
import app.base.PageNavigator
import app.depth.AppConfigManager
import app.page.panel.BasePageContextWrapper
import app.page.panel.PanelState
import app.preference.PreferenceStore
import app.prjfile.save.ProjectFileManager
import app.tune.ValvoVelUtils
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.SwitchConsumer
import com.weltetec.depthEditor.app.page.crop.MainCropPageContext
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import geometry.PointMath
import pagetool.PageToolBase
import pool.Consumer
import util.MainThread
import task.loader.LoadProgress

class EditModeController(@JvmField val pageContext: BaseEditPageContext) :
    PanelState(BasePageContextWrapper(pageContext, 3)) {

    /**
     * Starts at 0, which getActiveTool maps to no tool; switchMode compares against it to ignore
     * repeated requests for the same mode.
     */
    @JvmField
    var currentMode: Int = 0

    /**
     * An empty list hides every mode, because contains is false for all of them, while null allows
     * them all.
     */
    @JvmField
    var pendingModes: List<Int>? = null

    /** A bottom-menu mode shows when the configured list names it; with no list every mode does. */
    @JvmName("isModeListed") // the companion's static isModeAllowed(int) holds the JVM name
    fun isModeAllowed(mode: Int): Boolean = pendingModes?.contains(mode) ?: true

    // Reloads the project into the main edit node and switches to the mode once the preview is ready.
    fun enterMode(mode: Int) {
        // The loading indicator shown here is hidden again by PreviewNodeListener once loading
        // reaches a terminal state on a page that is not finished.
        val editPageController = pageContext.editPageController
        val loadingController = editPageController.loadingToggle
        loadingController.show()

        @Suppress("UNUSED_EXPRESSION")
        PageNavigator.isDebug
        val instance = PageNavigator.Holder.instance
        // Callers must be on the main thread.
        MainThread.assertMainThread()

        val settingsPanel = instance.settingsPanel
        settingsPanel.switchToMainEditNode()
        val prjFile = pageContext.prjFileModel
        val renderModel = pageContext.renderModel
        // The render model is attached to the project before it is submitted, so the loaded
        // project carries the page's current render state.
        prjFile.renderModel = renderModel
        renderModel.setMorphIntensity(0.0f)
        // Clearing this flag means a later lens tap takes the direct switchMode path instead of
        // reloading again.
        pageContext.modeSwitching = false
        AppConfigManager.submitLoadedProject(prjFile)

        val hdrRenderNode = settingsPanel.tuneHdrRenderNode2
        hdrRenderNode.setEnabled(true)

        // The edit page's main preview is invalidated unconditionally, so it redraws the project.
        val refreshNode = settingsPanel.editPagePreviewNode
        val dispatchState = BooleanTrueSupplier(0)
        refreshNode.requestAsync("refresh", dispatchState, null)

        val previewSwitch = settingsPanel.previewSwitch
        previewSwitch.notifyUnknownResult(null)

        // The edit page's main preview reports the reload's progress to the listener.
        val previewQueue = settingsPanel.editPagePreviewNode
        // The listener keeps the requested mode, so the switch happens only after loading
        // finishes.
        val listener = PreviewNodeListener(this, settingsPanel, mode, prjFile)
        @Suppress("UNCHECKED_CAST")
        previewQueue.notifyUnknownResult(listener as Consumer<LoadProgress>)
    }

    /**
     * Returns the module behind currentMode, e.g. 4 gives lutModule; 0, 3, 5, 11 and any other
     * unlisted value give null.
     */
    fun getActiveTool(): PageToolBase? {
        val menuHub = pageContext.serviceManager
        val mode = currentMode
        return when (mode) {
            1 -> menuHub.colorModule
            2 -> menuHub.filterModule
            4 -> menuHub.lutModule
            6 -> menuHub.curveModule
            7 -> menuHub.cropModule
            8 -> menuHub.presetModule
            9 -> menuHub.presetPanelController
            10 -> menuHub.overlayModule
            12 -> menuHub.sharpenModule
            13 -> menuHub.vignetteModule
            else -> null
        }
    }

    override fun getAnimDuration(): Int {
        return 0
    }

    /**
     * Returns early if a crop page is already open, so repeated taps do not stack crop pages;
     * otherwise it builds one from the current model's original file, crop and perspective models.
     */
    fun openCropPage() {
        Analytics.logEvent("\u5e95\u90e8\u680f\u529f\u80fd_\u88c1\u526a_\u70b9\u51fb")
        val pageManager = pageContext.pageManager
        val hasPage = pageManager.hasPage(MainCropPageContext::class.java)
        if (hasPage) {
            return
        }
        val origFileMmd = modelProvider.get().getOrigFileMmd()
        val cropModel = modelProvider.get().getRenderModel().getCropModel()
        val perspectiveModel = modelProvider.get().getRenderModel().getPerspectiveModel()
        val cropContext = MainCropPageContext(pageManager, origFileMmd, cropModel, perspectiveModel)
        cropContext.cropMode = 0
        cropContext.showThisPage()
    }

    /**
     * Three outcomes: no depth shows the confirm dialog at step 2; depth with modeSwitching set
     * reloads through enterMode(2); otherwise it switches straight to mode 2, which shows
     * filterModule.
     */
    fun onLensClicked() {
        Analytics.logEvent("\u5e95\u90e8\u680f\u529f\u80fd_\u955c\u5934_\u70b9\u51fb")
        // The lens needs the project's depth, as the aperture button checks it.
        val isLensSupported = modelProvider.get().let { PointMath.isDepthReady(it.id, it.getCurUsedImagePath()) }
        if (!isLensSupported) {
            val editPageController = pageContext.editPageController
            val jumpConfirmController = editPageController.jumpToMainConfirmController
            jumpConfirmController.step = 2
            jumpConfirmController.show()
        } else {
            val modeSwitching = pageContext.modeSwitching
            if (modeSwitching) {
                enterMode(2)
            } else {
                val editPageController = pageContext.editPageController
                // The tune filter's introduce controller: its tip and view close before the lens opens.
                val tuneController = editPageController.toolbarController
                tuneController.clear()
                switchMode(2)
            }
        }
    }

    /**
     * Steps run in this order: ignore same mode, reset outgoing tool, dismiss banner, set mode,
     * show new module, hide old tool.
     */
    fun switchMode(mode: Int) {
        if (currentMode == mode) {
            return
        }
        // Read before currentMode changes, so this is the outgoing tool; it is hidden only after
        // the new module is shown.
        val activeTool = getActiveTool()
        if (activeTool != null) {
            activeTool.onReset()
        }
        val menuHub = pageContext.serviceManager
        // The preview banner is the page's VIP banner, which decides by this mode (tune is 4).
        val previewController = pageContext.purchaseHelper
        previewController.dismiss()

        // Set even for values with no branch below, e.g. 3 or 11, in which case no module is shown
        // but the old tool is still hidden.
        currentMode = mode
        val zalvaVoTrigger = pageContext.purchaseHelper
        zalvaVoTrigger.dismiss()
        when (mode) {
            6 -> {
                val module = menuHub.curveModule
                module.show2()
            }

            7 -> {
                val module = menuHub.cropModule
                module.show2()
            }

            // When the mask-saving flag is set, default masks are added and exported at most once,
            // and the flag is then cleared whether or not both locations were found.
            4 -> {
                val isMaskSaving = ValvoVelUtils.isMaskSaving
                if (isMaskSaving) {
                    val prjFile = pageContext.prjFileModel
                    val callback = SwitchConsumer(this, 3)
                    val instance = ProjectFileManager.InstanceHolder.INSTANCE
                    val id = prjFile.id
                    val aiPhotoLocation = ProjectFileManager.toLocalFileLocation(id)
                    val aiPhotoLocation2 = ProjectFileManager.toExternalFileLocation(prjFile.id)
                    // Both the local and the external location are required; if either is null, no
                    // masks are added.
                    if (aiPhotoLocation != null && aiPhotoLocation2 != null) {
                        val tuneModel = prjFile.renderModel.getTuneModel()
                        val valvoVelModel = tuneModel.getValvoVelModel()
                        val maskList = valvoVelModel.component1()
                        // Default masks are only added when no undeletable mask exists yet.
                        val hasProtectedMask = maskList.any { it.notAllowDelete }
                        if (!hasProtectedMask) {
                            val info = ValvoVelUtils.createValvoVel(MaskType.SKY, true)
                            info.needUpdate = true
                            val info2 = ValvoVelUtils.createValvoVel(MaskType.SUBJECT, true)
                            info2.needUpdate = true
                            val info3 = ValvoVelUtils.createValvoVel(MaskType.BACK, true)
                            info3.needUpdate = true
                            // SKY, BACK and SUBJECT are appended and exported in this order, which
                            // differs from the order they were created in.
                            maskList.add(info)
                            maskList.add(info3)
                            maskList.add(info2)
                            ValvoVelUtils.submitMaskExport(prjFile, info, aiPhotoLocation, aiPhotoLocation2, callback)
                            ValvoVelUtils.submitMaskExport(prjFile, info3, aiPhotoLocation, aiPhotoLocation2, callback)
                            ValvoVelUtils.submitMaskExport(prjFile, info2, aiPhotoLocation, aiPhotoLocation2, callback)
                        }
                    }
                    ValvoVelUtils.isMaskSaving = false
                }
                // The lut module is shown in both cases; the banner is added only while the
                // feature flags are not unlocked.
                val instance2 = PreferenceStore.InstanceHolder.FeatureFlags
                val unlocked = instance2.isUnlocked()
                if (!unlocked) {
                    // -1: the tune mode has no per-feature banner event of its own.
                    previewController.show(-1)
                }
                val lutModule = menuHub.lutModule
                lutModule.show2()
            }

            2 -> {
                val module = menuHub.filterModule
                module.show2()
            }

            // A null colorModule leaves currentMode at 1 with nothing shown.
            1 -> {
                val colorModule = menuHub.colorModule
                if (colorModule != null) {
                    val isUnsupported = colorModule.isApertureUnsupported
                    if (isUnsupported) {
                        zalvaVoTrigger.show(5)
                    } else {
                        zalvaVoTrigger.dismiss()
                    }
                    colorModule.show2()
                }
            }

            // The banner uses 4 when the frame is not locked and is dismissed otherwise.
            8 -> {
                val presetModule = menuHub.presetModule
                presetModule.show2()
                val frameLocked = presetModule.isFrameLocked()
                if (!frameLocked) {
                    zalvaVoTrigger.show(4)
                } else {
                    zalvaVoTrigger.dismiss()
                }
            }

            9 -> {
                val presetPanel = menuHub.presetPanelController
                presetPanel.show2()
            }

            10 -> {
                val overlayModule = menuHub.overlayModule
                overlayModule.show2()
            }

            12 -> {
                val sharpenModule = menuHub.sharpenModule
                sharpenModule.show2()
            }

            13 -> {
                val vignetteModule = menuHub.vignetteModule
                vignetteModule.show2()
            }
        }
        if (activeTool != null) {
            activeTool.hide()
        }
    }

    companion object {
        @JvmStatic
        fun isModeAllowed(mode: Int): Boolean {
            val instance = PreferenceStore.InstanceHolder.FeatureFlags
            val unlocked = instance.isUnlocked()
            if (unlocked) {
                when (mode) {
                    4, 5, 6, 7, 8 -> return true
                    else -> return false
                }
            } else {
                return if (mode != 6 && mode != 7 && mode != 10) true else false
            }
        }
    }
}
