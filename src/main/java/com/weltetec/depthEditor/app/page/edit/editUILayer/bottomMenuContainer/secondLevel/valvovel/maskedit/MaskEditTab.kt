/*
 * Runs the editing session for a single mask. onShown saves the canvas position and a copy of the
 * mask, resets the view, opens an undo stack and picks the starting tab. commitEdit restores the
 * saved position and the color and luminance data. commitRegionOp saves the mask after an
 * entitlement check. Every mask lookup goes through currentMaskInfo, which finds the mask again by
 * id on each read. Saving wraps its changes between showConfirmDialog and dismissDialog, so the
 * recorder captures undo state before them and redo state after.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit

import analytics2.Analytics
import android.animation.ValueAnimator
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.ExportPrjThumbLauncher
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModelHelper
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import crop.CropUtils
import analytics.ThreadUtils
import app.edit.opHistory.OpManager2
import app.beauty.preset.interpolate
import app.tune2.BaseTuneMenu
import app.base.PageNavigator
import app.edit.ops.ValvoVelOp
import app.page.panel.PanelState
import app.entitlement.PayRecordManager
import util.MainThread
import app.tune.ValvoVelUtils
import analytics.SmoothPlus
import tracking.PageInfo
import depth.util.DepthUtils
import kotlin.math.max

class MaskEditTab(pageContext: BaseEditPageContext) : BaseTuneMenu(pageContext) {

    /**
     * Open undo recorder between showConfirmDialog and dismissDialog; it is null otherwise, which
     * makes dismissDialog do nothing.
     */
    @JvmField var dialogBuilder: ValvoVelOp.Recorder? = null
    /**
     * When true, onShown skips the detach animation, and animatePreviewDetach posts one extra
     * preview refresh and clears the flag.
     */
    @JvmField var animationPending: Boolean = false
    /**
     * Index of the selected edit tool; selectTab ignores a repeat of the current index, so
     * selecting 0 first tracks nothing.
     */
    @JvmField var tabIndex: Int = 0
    /**
     * onShown sets this to DEFAULT_OFFSET_PX and sets maxRatio to the same value.
     */
    @JvmField var baseRatio: Float = 0f
    @JvmField var minRatio: Float = 0f
    @JvmField var maxRatio: Float = 0f
    @JvmField var stepRatio: Float = 0f
    @JvmField var tabSwitching = false
    @JvmField var maskDirty: Boolean = false
    @JvmField var lockedState = false
    @JvmField var visibleFlag = false
    /**
     * Holds the id of the mask being edited; currentMaskInfo matches on that id and returns this
     * object itself when no listed mask has it.
     */
    @JvmField var fallbackMaskInfo: ValvoVelInfo = ValvoVelInfo("-1", MaskType.SUBJECT, false)
    /**
     * Copy of the mask taken in onShown after curTab is set; commitEdit copies only its color and
     * luminance data back.
     */
    @JvmField val backupMaskInfo: ValvoVelInfo = ValvoVelInfo("-1", MaskType.SUBJECT, false)
    /**
     * Either TAB_ADJUST_COLOR or TAB_MASK_EDIT; onShown picks one from the state of the mask.
     */
    @JvmField var currentTab: String = "TAB_ADJUST_COLOR"
    /** The mask read type (0 or 1 lets the beauty pass compute the primary mask); nothing sets it yet. */
    @JvmField var readMaskSpType: Int = 0
    /**
     * Same value that isMaskDefault treats as the default feather for region masks.
     */
    @JvmField var defaultFeather: Float = 0.8f
    /**
     * Canvas position saved in onShown before the view is reset; both commitEdit and
     * commitRegionOp copy it back.
     */
    @JvmField val savedPositionModel: PositionTransformModel = PositionTransformModel()

    /**
     * Restores the canvas position from before the session and the color and luminance mask data
     * from the backup.
     */
    override fun commitEdit() {
        pageContext.renderModel.positionTransformModel.copyValueFrom(savedPositionModel)
        currentMaskInfo.maskColorData.copyValueFrom(backupMaskInfo.maskColorData)
        currentMaskInfo.maskLuminanceData.copyValueFrom(backupMaskInfo.maskLuminanceData)
        Analytics.track("蒙版编辑_退出")
        super.commitEdit()
    }

    override fun commitRegionOp() {
        // Without entitlement, the purchase page opens and nothing is recorded or saved.
        if (!isSaveAllowed()) {
            PurchasePageContext(PageNavigator.Holder.instance, PageInfo("编辑页_蒙版_调整保存")).showThisPage()
            return
        }
        // The recorder captures undo state here, before the thumbnail path and the update flag
        // change, so those changes fall inside the recorded op.
        showConfirmDialog()
        val thumbnailPath = ValvoVelUtils.getValvoVelImagePath(currentMaskInfo.id)
        currentMaskInfo.thumbnailPath = thumbnailPath
        currentMaskInfo.needUpdate = true
        // Kept in a local because currentMaskInfo looks up the mask again on every read.
        val maskInfo = currentMaskInfo
        val navigator = PageNavigator.Holder.instance
        MainThread.check()
        // Regenerate the thumbnail of the saved mask
        val runner = navigator.settingsPanel
        // With no settings panel no thumbnail task is posted, although the new path is already
        // stored on the mask.
        if (runner != null) {
            runner.postTask(0, ExportPrjThumbLauncher(pageContext, maskInfo, runner, thumbnailPath, true), false)
        }
        // Captures redo state and commits the op opened by showConfirmDialog.
        dismissDialog()
        pageContext.renderModel.positionTransformModel.copyValueFrom(savedPositionModel)
        // The save events fire only when the mask carries adjustments that are not at their
        // defaults.
        if (!TuneModelHelper.isDefaultAdjustRenderArgs(currentMaskInfo.adjustRenderArgs)) {
            Analytics.track("蒙版编辑_保存成功")
            Analytics.track("蒙版编辑_保存成功_" + currentMaskInfo.getMaskTypeName())
        }
        // Range use is logged only for a luminance or color mask whose data is not default and
        // whose range differs from 0.3.
        if (currentMaskInfo.maskType == MaskType.LUMINANCE && !currentMaskInfo.maskLuminanceData.isDefaultMaskData() &&
            currentMaskInfo.maskLuminanceData.range != 0.3f) {
            SmoothPlus.logMessage("亮度范围", "name", "蒙版编辑_编辑_保存_", "亮度范围", "action")
        } else if (currentMaskInfo.maskType == MaskType.COLOR && !currentMaskInfo.maskColorData.isDefaultMaskData() &&
            currentMaskInfo.maskColorData.range != 0.3f) {
            SmoothPlus.logMessage("颜色范围", "name", "蒙版编辑_编辑_保存_", "颜色范围", "action")
        }
        super.commitRegionOp()
    }

    /**
     * The same value is passed to the recorder in showConfirmDialog, so the two must stay equal.
     */
    override fun getOpType(): Int {
        return 2131887540
    }

    /**
     * True when any of the nine listed modules is visible; false only when all of them are hidden.
     */
    fun hasPendingEdits(): Boolean {
        return with(pageContext.serviceManager) {
            toneCurveModule.visible ||
            curveModule.visible ||
            colorModule.visible ||
            sharpenModule.visible ||
            cropModule.visible ||
            lutModule.visible ||
            filterModule.visible ||
            overlayModule.visible ||
            vignetteModule.visible
        }
    }

    /**
     * Returns true with no purchase check when the mask is not in the list, has no adjust args, or
     * has all nine adjustment groups at default; otherwise it needs an active camera benefit or a
     * valid vip record.
     */
    fun isSaveAllowed(): Boolean {
        val editInfo = pageContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList
            .firstOrNull { currentMaskInfo.id == it.id } ?: return true
        val args = editInfo.adjustRenderArgs ?: return true
        val model = TuneModelHelper

        fun isDefaultArgs(a: AdjustRenderArgs): Boolean {
            return model.isLightDefaultValue(a) &&
                model.isColorDefaultValue(a) &&
                model.isWhiteBalanceDefaultValue(a) &&
                model.isDetailDefaultValue(a) &&
                a.isNewHSLDefaultValue() &&
                model.isGlowDefaultValue(a) &&
                model.isCurveDafaultValue(a) &&
                model.isMotionBlurDefaultValue(a) &&
                model.isGrainDefaultValue(a)
        }

        if (isDefaultArgs(args)) return true
        return NewUserBenefitManager.isCameraBenefitActive() ||
            PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
    }

    /**
     * Creates the recorder and captures undo state; both undo and redo redraw the mask and refresh
     * the panel.
     */
    fun showConfirmDialog() {
        val recorder = ValvoVelOp.Recorder(2131887540, pageContext.prjFileModel).apply {
            captureUndoState()
            op.undoCallback = ::restoreMaskUI
            op.redoCallback = ::applyMaskUI
        }
        dialogBuilder = recorder
    }

    private fun applyMaskUI() {
        pageContext.canvasArea.valvoVelEditGesture.refreshMaskShow()
        refresh()
    }

    private fun restoreMaskUI() {
        pageContext.canvasArea.valvoVelEditGesture.refreshMaskShow()
        refresh()
    }

    fun getMaxLuminance(): Float = pageContext.renderModel.tuneModel.valvoVelModel.maxLuminance

    fun getMinLuminance(): Float = pageContext.renderModel.tuneModel.valvoVelModel.minLuminance

    // The mask being edited, or the placeholder when it is no longer in the list
    val currentMaskInfo: ValvoVelInfo
        get() = pageContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList
            .firstOrNull { it.id == fallbackMaskInfo.id } ?: fallbackMaskInfo

    fun isColorMask(): Boolean {
        return currentMaskInfo.maskType == MaskType.COLOR
    }

    fun isRegionMask(): Boolean {
        // Subject, back, sky and brush masks share the region branch of isMaskDefault.
        return currentMaskInfo.maskType in listOf(MaskType.SUBJECT, MaskType.BACK, MaskType.SKY, MaskType.BRUSH)
    }

    fun isLuminanceMask(): Boolean {
        return currentMaskInfo.maskType == MaskType.LUMINANCE
    }

    /**
     * Each branch checks the type-specific data against its default and also requires that the
     * mask is not inverted; region types are tested first.
     */
    fun isMaskDefault(): Boolean = when {
        // A region mask is default only with no recorded strokes, no inversion and feather exactly
        // 0.8.
        isRegionMask() -> with(currentMaskInfo.lanvaVoModel) {
            lanvaVoRecordModelList.isEmpty() &&
            !maskInvert &&
            feather == 0.8f
        }
        currentMaskInfo.maskType == MaskType.LINEAR -> currentMaskInfo.maskLinearData.isDefaultMaskData() &&
                !currentMaskInfo.lanvaVoModel.maskInvert
        isRadialMask() -> {
            val maskRf = pageContext.canvasArea.valvoVelEditGesture.fillCanvasRect(null)
            // The default radius is 0.3 of the longer side, normalized per axis: a 1000x500 rect
            // gives radius 300 and expects 0.3 and 0.6.
            val radius = max(maskRf.height(), maskRf.width()) * 0.3f
            val normalizedRadius = floatArrayOf(radius / maskRf.width(), radius / maskRf.height())
            currentMaskInfo.maskOvalData.isDefaultMaskData(normalizedRadius[0], normalizedRadius[1]) &&
            !currentMaskInfo.lanvaVoModel.maskInvert
        }
        isRectangleMask() -> {
            val gestureEditor = pageContext.canvasArea.valvoVelEditGesture
            val maskRf = gestureEditor.fillCanvasRect(null)
            // Size of the canvas rect after the crop model is applied, used to scale the default
            // rectangle.
            val cropArea = CropUtils.getCroppedSize(
                null,
                maskRf.width(),
                maskRf.height(),
                gestureEditor.pageContext.renderModel.cropModel,
                true
            )
            val canvasRf = gestureEditor.fillCanvasRect(null)
            // The larger of the two ratios of cropped size to canvas size.
            val scaleFactor = max(
                cropArea.width / canvasRf.width(),
                cropArea.height / canvasRf.height()
            )
            // Expected default size: for a 1000x500 canvas whose cropped size is the same,
            // scaleFactor is 1 and the values are 0.3 and 1000*0.15/500 = 0.3.
            val normalized = floatArrayOf(
                0.3f * scaleFactor,
                maskRf.width() * 0.15f / maskRf.height() * scaleFactor
            )
            currentMaskInfo.maskRectData.isDefaultMaskData(normalized[0], normalized[1]) &&
            !currentMaskInfo.lanvaVoModel.maskInvert
        }
        isLuminanceMask() -> currentMaskInfo.maskLuminanceData.isDefaultMaskData() &&
                !currentMaskInfo.lanvaVoModel.maskInvert
        isColorMask() -> currentMaskInfo.maskColorData.isDefaultMaskData() &&
                !currentMaskInfo.lanvaVoModel.maskInvert
        else -> true
    }

    fun hasLuminance(): Boolean {
        // Any luminance other than the -1 marker counts as present.
        return currentMaskInfo.maskLuminanceData.luminance != -1f
    }

    fun isRadialMask(): Boolean {
        return currentMaskInfo.maskType == MaskType.RADIAL
    }

    fun isRectangleMask(): Boolean {
        return currentMaskInfo.maskType == MaskType.RECTANGLE
    }

    fun isMaskEditTab(): Boolean {
        return currentTab == "TAB_MASK_EDIT"
    }

    fun selectTab(index: Int) {
        if (tabIndex == index) return

        tabIndex = index
        // Indices 0 to 2 name the tracked event; any other index tracks the event with an empty
        // suffix.
        val tabName = when (index) {
            0 -> "笔刷"
            1 -> "橡皮擦"
            2 -> "羽化"
            else -> ""
        }
        Analytics.track("蒙版编辑_编辑_点击_$tabName")
        PanelState.refreshPreview()
    }

    /**
     * Redo state must be captured before commit, and clearing the field keeps a second call from
     * committing again.
     */
    fun dismissDialog() {
        val recorder = dialogBuilder ?: return
        recorder.captureRedoState()
        recorder.commit()
        dialogBuilder = null
    }

    override fun refresh() {
        PanelState.refreshPreview()
        // The detach animation runs only while the tab is visible.
        if (visible) {
            animatePreviewDetach()
        }
    }

    /**
     * Steps run in this order: save and reset the position, push the undo stack, set curTab, then
     * back up the mask, so the backup already holds the new curTab.
     */
    override fun onShown() {
        super.onShown()
        baseRatio = DEFAULT_OFFSET_PX
        minRatio = 0.6f
        maxRatio = baseRatio
        stepRatio = 0.6f
        defaultFeather = 0.8f

        // Saves the current position, then centres the view at scale 1 for editing.
        pageContext.renderModel.positionTransformModel.let { model ->
            savedPositionModel.copyValueFrom(model)
            model.offsetXRatioOfInitAreaW = 0f
            model.offsetYRatioOfInitAreaH = 0f
            model.scale = 1f
        }

        (pageContext.prjFileModel.opManager as OpManager2).pushStack()

        // Maps mask type to a tab index with no else branch, so adding a MaskType stops this from
        // compiling until a branch is added.
        currentMaskInfo.lanvaVoModel.curTab = when (currentMaskInfo.maskType) {
            MaskType.SUBJECT -> 0
            MaskType.BACK -> 1
            MaskType.SKY -> 2
            MaskType.BRUSH -> 3
            MaskType.LINEAR -> 4
            MaskType.RADIAL -> 5
            MaskType.RECTANGLE -> 6
            MaskType.LUMINANCE -> 7
            MaskType.COLOR -> 8
        }

        backupMaskInfo.copyValueFrom(currentMaskInfo)

        pageContext.renderModel.tuneModel.valvoVelModel.curSelectMaskId = currentMaskInfo.id

        // The editor opens on the mask edit tab while a brush mask has no strokes or a luminance
        // or color mask still has default data.
        currentTab = when {
            currentMaskInfo.maskType == MaskType.BRUSH && currentMaskInfo.lanvaVoModel.lanvaVoRecordModelList.isEmpty() -> "TAB_MASK_EDIT"
            currentMaskInfo.maskType == MaskType.LUMINANCE && currentMaskInfo.maskLuminanceData.isDefaultMaskData() -> "TAB_MASK_EDIT"
            currentMaskInfo.maskType == MaskType.COLOR && currentMaskInfo.maskColorData.isDefaultMaskData() -> "TAB_MASK_EDIT"
            else -> "TAB_ADJUST_COLOR"
        }

        if (currentMaskInfo.maskType == MaskType.LUMINANCE ||
            currentMaskInfo.maskType == MaskType.COLOR) {
            // Luminance and color masks need their gesture redrawn.
            pageContext.canvasArea.tuneLuminanceMaskGesture.needsRefresh = true
        }

        pageContext.canvasArea.previewGuard.apply {
            pressed = false
            sendFocusEvent()
        }

        // isMoving stays true unless animatePreviewDetach runs below and clears it.
        pageContext.canvasArea.valvoVelEditGesture.isMoving = true
        // The animation runs only when the active gesture reports enough scale and no animation is
        // pending.
        if (pageContext.canvasArea.findActiveGesture().isScaledEnough() && !animationPending) {
            animatePreviewDetach()
        }

        PanelState.refreshPreview()
    }

    /**
     * Makes the mask gesture touch-active, then refreshes the preview on every frame of a
     * one-second 0 to 100 animator whose value is never read.
     */
    private fun animatePreviewDetach() {
        with(pageContext.canvasArea.valvoVelEditGesture) {
            isTouchActive = true
            isMoving = false
        }
        PanelState.refreshPreview()

        ValueAnimator.ofFloat(0f, 100f).apply {
            addUpdateListener { PanelState.refreshPreview() }
            duration = 1000L
        }.start()

        if (animationPending) {
            ThreadUtils.post { PanelState.refreshPreview() }
            animationPending = false
        }
    }

    companion object {
        /**
         * Pixel sizes for 10 dp and 50 dp, computed once when the companion is initialized.
         */
        @JvmField val PADDING_PX: Float = DepthUtils.dpToPx(10f).toFloat()
        @JvmField val HEIGHT_PX: Float = DepthUtils.dpToPx(50f).toFloat()
        /**
         * Derived from the two sizes above; onShown uses it for baseRatio and maxRatio.
         */
        @JvmField val DEFAULT_OFFSET_PX: Float = interpolate(HEIGHT_PX, PADDING_PX, 0.4f, PADDING_PX)
    }
}
