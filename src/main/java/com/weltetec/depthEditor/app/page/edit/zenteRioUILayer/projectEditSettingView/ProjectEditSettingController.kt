/*
 * Backs the project edit settings panel of the edit page: it pastes copied settings, checks
 * whether the render model still matches a fresh default, and keeps the project's depth map and
 * depth mode consistent. After settings are applied, onSettingsApplied resets the filter and
 * preset modules, refreshes the flare list and updates the purchase prompt, then drops a depth
 * mode that has no ready depth. refreshDepthBitmap and dismissTip share pendingTipDismiss, so
 * dismissTip dispatches SCALE only after refreshDepthBitmap has dispatched it. EditClipboard is a
 * Kotlin object, so every controller instance shares the same copied model and flags.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskColorData
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskLinearData
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskLuminanceData
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskOvalData
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskRectData
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModelHelper
import com.weltetec.depthEditor.app.serviceManager.EventBus
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import geometry.PointMath
import app.page.panel.PanelState
import app.tasks2.EditorRenderState
import app.tasks2.RecipeManager
import org.greenrobot.eventbus.Subscribe
import util2.FileUtils2
import app.base.PageNavigator
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.coroutineScope
import util.MainThread

class ProjectEditSettingController(
    @JvmField val pageContext: BaseEditPageContext
) {
    val configStore: EditorRenderState = EditorRenderState.Holder.instance
    /**
     * Read once, at construction, from pageContext.
     */
    val renderModel: RenderModel = pageContext.renderModel

    /**
     * Set when refreshDepthBitmap dispatches SCALE for an invalid depth map. While it stays set,
     * later refreshes do not dispatch SCALE again; dismissTip clears it.
     */
    @JvmField
    var pendingTipDismiss = false

    var settingChanged = false

    /** Whether the recipe list under "my recipes" is unfolded; the row toggles it. */
    var recipeListShown = false

    /** The copied edit settings; kept for the app run, so a copy can be pasted into another project. */
    val editClipboard: EditClipboard get() = EditClipboard

    /** Copy fills renderModel and sets hasCopied; paste is offered only once hasCopied is set. */
    object EditClipboard {
        val renderModel = RenderModel()
        var hasCopied = false
        /** The copy row copies the whole model, so a paste applies all of it. */
        var copyAll = true
    }

    /** The paste row: applies the copied settings to this project as one undo step. */
    suspend fun pasteCopiedSetting() = coroutineScope {
        // coroutineScope suspends until the apply coroutine and anything it launches in this scope
        // have finished, so the paste is complete when this returns.
        ApplyProjectEditSettingsCoroutine(this@ProjectEditSettingController)(this)
    }

    /**
     * The follow-up after settings are applied, as after a reset: finish the edit state, then
     * check the depth mode.
     */
    fun onSettingsApplied() {
        tryFinishEdit()
        // Runs after the edit state is settled, so a depth mode of 1 or 2 left by the applied
        // settings falls back to 4 when the image has no ready depth.
        resetInvalidDepthMode()
    }

    init {
        RecipeManager.instance.addCallback(null)
    }

    /**
     * Does nothing unless refreshDepthBitmap left the tip pending. In that case it clears the flag
     * and dispatches SCALE once more, so a second call does nothing.
     */
    fun dismissTip() {
        if (pendingTipDismiss) {
            pendingTipDismiss = false
            pageContext.dispatchEvent(Event.EventPresets.SCALE)
            return
        }
    }

    /**
     * Returns false at once if any of the four adjust arg sets has a motion blur effect. Otherwise
     * it compares the model with a default RenderModel into which the fields that should not count
     * as edits have been copied.
     */
    fun isUnchangedFromOriginal(): Boolean {
        if (TuneModelHelper.isMotionBlurHasEffect(renderModel.tuneModel.allAdjustRenderArgs)
            || TuneModelHelper.isMotionBlurHasEffect(renderModel.tuneModel.frontAdjustRenderArgs)
            || TuneModelHelper.isMotionBlurHasEffect(renderModel.tuneModel.backAdjustRenderArgs)
            || TuneModelHelper.isMotionBlurHasEffect(renderModel.tuneModel.skyAdjustRenderArgs)
        ) {
            return false
        }
        // Every field copied below comes from the current model, so it matches in both models.
        // Example: a project whose only change is its focus point gets the same focus here.
        val standardRenderModel = RenderModel()
        standardRenderModel.apertureModel.focus = renderModel.apertureModel.focus
        standardRenderModel.frameModel.frameDateModel = renderModel.frameModel.frameDateModel
        standardRenderModel.lanvaVoModel = renderModel.lanvaVoModel
        standardRenderModel.tuneModel.isAiRetouchEnabled = renderModel.tuneModel.isAiRetouchEnabled
        standardRenderModel.tuneModel.isBriraRiaEnabled = renderModel.tuneModel.isBriraRiaEnabled
        standardRenderModel.tuneModel.tuneHDRModel.copyValueFrom(renderModel.tuneModel.tuneHDRModel)
        // Beauty values are copied first, and then the preset, beauty args and skin intensity are
        // set back to defaults. Only those three beauty parts can therefore differ from the
        // standard.
        standardRenderModel.tuneModel.tuneBeautyModel.copyValueFrom(renderModel.tuneModel.tuneBeautyModel)
        //重置美颜相关字段
        standardRenderModel.tuneModel.tuneBeautyModel.beautyPresetModel.reset()
        standardRenderModel.tuneModel.tuneBeautyModel.beautyArgs.clear()
        standardRenderModel.tuneModel.tuneBeautyModel.skinIntensity = 0f
        standardRenderModel.tuneModel.defaultSceneMode = renderModel.tuneModel.defaultSceneMode

        val valvoVelModel = renderModel.tuneModel.valvoVelModel
        val standardValvoVelModel = standardRenderModel.tuneModel.valvoVelModel
        // Each sky, back and subject mask entry gets a counterpart built from the current entry,
        // with its adjust args, lanvaVoModel and every mask shape reset. Having such a mask is
        // therefore matched, while edits made inside it are not. Entries of any other mask type
        // get no counterpart in the standard list.
        valvoVelModel.valvoVelInfoList.forEach { valvoVelInfo ->
            if (valvoVelInfo.maskType == MaskType.SKY) {
                val newSkyInfo = ValvoVelInfo(valvoVelInfo)
                newSkyInfo.adjustRenderArgs = AdjustRenderArgs()
                newSkyInfo.lanvaVoModel = LanvaVoModel()
                newSkyInfo.maskLinearData = MaskLinearData()
                newSkyInfo.maskOvalData = MaskOvalData()
                newSkyInfo.maskRectData = MaskRectData()
                newSkyInfo.maskLuminanceData = MaskLuminanceData()
                newSkyInfo.maskColorData = MaskColorData()
                standardValvoVelModel.valvoVelInfoList.add(newSkyInfo)
            }
            if (valvoVelInfo.maskType == MaskType.BACK) {
                val newBackInfo = ValvoVelInfo(valvoVelInfo)
                newBackInfo.adjustRenderArgs = AdjustRenderArgs()
                newBackInfo.lanvaVoModel = LanvaVoModel()
                newBackInfo.maskLinearData = MaskLinearData()
                newBackInfo.maskOvalData = MaskOvalData()
                newBackInfo.maskRectData = MaskRectData()
                newBackInfo.maskLuminanceData = MaskLuminanceData()
                newBackInfo.maskColorData = MaskColorData()
                standardValvoVelModel.valvoVelInfoList.add(newBackInfo)
            }
            if (valvoVelInfo.maskType == MaskType.SUBJECT) {
                val newSubjectInfo = ValvoVelInfo(valvoVelInfo)
                newSubjectInfo.adjustRenderArgs = AdjustRenderArgs()
                newSubjectInfo.lanvaVoModel = LanvaVoModel()
                newSubjectInfo.maskLinearData = MaskLinearData()
                newSubjectInfo.maskOvalData = MaskOvalData()
                newSubjectInfo.maskRectData = MaskRectData()
                newSubjectInfo.maskLuminanceData = MaskLuminanceData()
                newSubjectInfo.maskColorData = MaskColorData()
                standardValvoVelModel.valvoVelInfoList.add(newSubjectInfo)
            }
        }
        //对照初始model
        return renderModel.isTheSameAsAno(standardRenderModel)
    }

    /**
     * Only modes 1 and 2 are checked against depth readiness for the project id and the image in
     * use. If the depth is not ready, the mode becomes 4; every other mode is left alone.
     */
    fun resetInvalidDepthMode() {
        val toneCurveProxy = pageContext.serviceManager.toneCurveModule
        val depthMode = toneCurveProxy.currentMode
        if (depthMode == 1 || depthMode == 2) {
            if (!PointMath.isDepthReady(pageContext.prjFileModel.id, pageContext.prjFileModel.getCurUsedImagePath())) {  //深度无效
                toneCurveProxy.currentMode = 4
            }
        }
    }

    /**
     * If the depth is not ready, the path is cleared, the project is marked dirty, the settings
     * panel is shown once, the depth mode menu is disabled and an empty subject path is sent to
     * the original image node. If the depth is ready and noDepthBitmap is false, a depth path is
     * chosen and sent to that node, and the depth model's mode, server task ids and image or
     * subject paths are reset to 0, -1 and empty. If the depth is ready and noDepthBitmap is true,
     * nothing changes.
     */
    fun refreshDepthBitmap(noDepthBitmap: Boolean) {
        val projectFile = pageContext.prjFileModel
        if (!PointMath.isDepthReady(projectFile.id, projectFile.getCurUsedImagePath())) {
            //校验未通过，清空深度图路径
            pageContext.prjFileModel.depthBitmapPath = ""
            pageContext.dirty = true
            val navigator = PageNavigator.Holder.instance
            // Shows the project edit settings panel (ZenteRioUILayerView's projectEditSettingPanel),
            // as the top menu's setting button does.
            if (!pendingTipDismiss) {
                pendingTipDismiss = true
                pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
            // The depth mode menu's enable flag (PanelState.enabled).
            pageContext.serviceManager.colorModule.enabled = false
            MainThread.check()
            // If settingsPanel or its origImageNode is null, no path is sent.
            navigator.settingsPanel?.origImageNode?.submitSubjectPath("")
        } else if (!noDepthBitmap) {
            //优先使用模式2的深度图，不可用时使用模式1的
            var depthFilePathNew = PointMath.buildDepthPath(2, projectFile.id, projectFile.getCurUsedImagePath())
            val depthFilePathOld = PointMath.buildDepthPath(1, projectFile.id, projectFile.getCurUsedImagePath())
            // Example: when the mode 2 file is missing or unusable, depthBitmapPath becomes the
            // mode 1 path.
            if (!FileUtils2.isPathUsable(depthFilePathNew)) {
                depthFilePathNew = depthFilePathOld
            }
            pageContext.prjFileModel.depthBitmapPath = depthFilePathNew
            val navigator = PageNavigator.Holder.instance
            MainThread.check()
            navigator.settingsPanel?.origImageNode?.submitSubjectPath(pageContext.prjFileModel.depthBitmapPath)
            projectFile.renderModel.depthModel.mode = 0
            projectFile.renderModel.depthModel.isSubjectSave = false
            projectFile.renderModel.depthModel.depthServerTaskId = -1
            projectFile.renderModel.depthModel.depthServerMapImage = ""
            projectFile.renderModel.depthModel.subjectSaveServerTaskId = -1
            projectFile.renderModel.depthModel.subjectServerMapImage = ""
            projectFile.renderModel.depthModel.localSubjectPath = ""
            projectFile.renderModel.depthModel.serverSubjectPath = ""
        }
    }

    /**
     * Resets the filter and preset modules, and reloads the flare list and preview only while the
     * flare menu is visible. It then shows the purchase prompt if any visible menu is in a locked
     * state, and dismisses it otherwise.
     */
    fun tryFinishEdit() {
        pageContext.serviceManager.apply {
            filterModule.onReset()
            presetModule.onReset()

            flareMenuPage.apply {
                if (visible) {
                    reloadFlareList()
                    PanelState.refreshPreview()
                }
            }

            val vipTrigger = pageContext.purchaseHelper
            // && binds tighter than ||, so each line is one visible-and-locked pair, and a hidden
            // menu never triggers the prompt. Example: glowTuneMenu visible with isMibeTroAllowed
            // false shows the prompt even when every other menu is unlocked.
            if (customLensMenu.visible && !customLensMenu.isUnlocked()
                || glowTuneMenu.visible && !glowTuneMenu.isMibeTroAllowed
                || drateTecPanel.visible && !drateTecPanel.hasPurchased()
                || presetModule.visible && !presetModule.isFrameLocked
                || colorModule.visible && colorModule.isApertureUnsupported
                || motionBlurMenu.visible && !motionBlurMenu.isMibeTroAllowed
            ) {
                vipTrigger.show(5)
            } else {
                vipTrigger.dismiss()
            }
        }
    }

    /**
     * ThreadMode.MAIN makes greenrobot deliver this on the main thread. It stops the lens
     * controller first, then posts this controller through the app's EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModelDownloadFinished(event: EventBus.EventBusSubscriber) {
        pageContext.layerManager.lensController.stop()
        EventBus.post(this@ProjectEditSettingController)
    }
}
