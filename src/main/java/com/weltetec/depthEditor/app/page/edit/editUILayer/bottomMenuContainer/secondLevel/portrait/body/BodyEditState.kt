package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.dialogs.CyvoVikDialog
import app.edit.opHistory.OpManager2
import app.toast.ToastUtils
import app.beauty.presets.BeautyPresets
import app.page.panel.PanelState
import app.tune2.BaseTuneMenu
import beauty.BeautyParamsTabConfigModel
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBodyModel
import com.weltetec.depthEditor.app.network.vo.noticeboard.NoticeBoardContent
import com.weltetec.depthEditor.app.serviceManager.removal.bean.BGRemoveServerTask
import com.weltetec.depthEditor.app.serviceManager.removal.bean.ServerTask
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * State of the portrait body menu. In AUTO mode the ruler edits one body parameter of the
 * selected person (stored as value / 100 in that person's body args); in MANUAL mode it edits the
 * intensity of the manual slim (890), expand (891) or neck slim (892) tool.
 */
class BodyEditState(pageContext: BaseEditPageContext) : BaseTuneMenu(pageContext) {

    enum class BodyMode { AUTO, MANUAL }

    private var bodyMode = BodyMode.AUTO
    private var autoParamId = BeautyPresets.bodyItems.firstOrNull()?.paramId ?: 0
    private var manualParamId = MANUAL_SLIM

    /** Index of the edited person in the body args. */
    var selectedPersonIndex = 0
    var isScrolling = false

    // Whether the body controls still wait for their initial center; nothing sets it yet.
    var initCenterPending = false

    /** Set while the body focus is locked; the canvas gestures leave the manual tools alone then. */
    var locked = false

    /** Choosing a body on the canvas; nothing in the tree turns it on, so the chooser stays hidden. */
    var pelneVoEnabled = false

    /** The background removal's mask and background image paths (PayloadTaskRunnable kind 9 stores them). */
    var maskPath: String? = null
    var bgPath: String? = null

    /** The background protection's mask file and loaded mask; protection is on while either is set. */
    var protectMaskPath: String? = null
    var protectMask: Bitmap? = null

    /**
     * The background protection's upload and result server tasks, which the loading view's cancel
     * cancels. BgProtectToggleCallback starts the upload task and reuses it while it is finished
     * for the same image.
     */
    var requestTask: BGRemoveServerTask? = null
    var resultTask: ServerTask? = null

    /** The log tag of the background protection's task listener. */
    val tag = "BodyEditState"

    /**
     * The server's notices for an unavailable service and for a needed upgrade; nothing in this
     * version loads them, so the protection toggle shows its own dialog instead.
     */
    var primaryNotice: NoticeBoardContent? = null
    var secondaryNotice: NoticeBoardContent? = null

    /** Shows a server notice in the notice-board dialog. */
    fun showNotice(notice: NoticeBoardContent) {
        val dialog = CyvoVikDialog(pageContext.getActivity() as Context)
        dialog.title = notice.title
        dialog.content = notice.content?.joinToString("\n")
        dialog.show()
    }

    /**
     * The protection's mask is ready: it becomes the protection mask, the upload's loading view
     * closes and the menu redraws.
     */
    fun onTaskReady(task: BGRemoveServerTask) {
        pageContext.layerManager.selneTroLoadingPresenter.deactivate()
        val maskPath = task.resultPath ?: return
        protectMaskPath = maskPath
        protectMask = BitmapFactory.decodeFile(maskPath)
        updateProtectState()
    }

    /** A failed protection task closes the upload's loading view and tells the user. */
    fun onTaskError(task: BGRemoveServerTask, afterUpload: Boolean) {
        pageContext.layerManager.selneTroLoadingPresenter.deactivate()
        ToastUtils.show(R.string.portrait_toast_failed)
    }

    /** Frees the loaded protection mask (the canvas button clears both fields after this). */
    fun releaseProtect() {
        protectMask?.recycle()
    }

    /** Redraws the menu once the protection changed. */
    fun updateProtectState() {
        notifyChanged()
    }

    /** The manual tools work on detected bodies only. */
    val ready: Boolean get() = bodyModel().bodyCount > 0

    val params: List<BeautyParamsTabConfigModel> get() = BeautyPresets.bodyItems

    val mode: BodyMode get() = bodyMode

    override fun getOpType(): Int = R.string.edit_body_op

    /** Opens the menu's own history level, which cancel (commitEdit) reverts and done commits. */
    override fun show2() {
        super.show2()
        (pageContext.prjFileModel.opManager as OpManager2).pushStack()
    }

    fun bodyModel(): TuneBodyModel = pageContext.renderModel.tuneModel.tuneBodyModel

    fun faceModel(): TuneBeautyModel = pageContext.renderModel.tuneModel.tuneBeautyModel

    fun setMode(mode: BodyMode) {
        if (bodyMode == mode) return
        bodyMode = mode
        notifyChanged()
    }

    fun currentParamId(): Int = if (bodyMode == BodyMode.AUTO) autoParamId else manualParamId

    fun setCurrentParamId(paramId: Int) {
        if (bodyMode == BodyMode.AUTO) autoParamId = paramId else manualParamId = paramId
        notifyChanged()
    }

    /** Picks an auto parameter from the list; the ruler then edits it. */
    fun selectAutoPreset(paramId: Int) {
        bodyMode = BodyMode.AUTO
        autoParamId = paramId
        notifyChanged()
    }

    fun isParamSelected(paramId: Int): Boolean = currentParamId() == paramId

    fun isDirty(): Boolean = !bodyModel().isDefaultValue()

    /** The parameter's value on the ruler's scale, -100..100. */
    fun paramValue(paramId: Int): Int {
        val model = bodyModel()
        val value = when (paramId) {
            MANUAL_SLIM -> model.currentManualSlim?.intensity ?: 0f
            MANUAL_EXPAND -> model.manualBoob.intensity
            MANUAL_NECK -> model.currentManualNeckSlim?.intensity ?: 0f
            else -> model.bodyArgs.getOrNull(selectedPersonIndex)?.customArgs?.get(paramId) ?: 0f
        }
        return (value * 100).roundToInt()
    }

    /** How far the parameter is from 0, as 0..1, for the item's progress ring. */
    fun paramRatio(paramId: Int): Float = abs(paramValue(paramId)) / 100f

    fun setParamValue(paramId: Int, value: Int) {
        val model = bodyModel()
        val v = value / 100f
        when (paramId) {
            MANUAL_SLIM -> model.currentManualSlim?.intensity = v
            MANUAL_EXPAND -> model.manualBoob.intensity = v
            MANUAL_NECK -> model.currentManualNeckSlim?.intensity = v
            else -> {
                if (selectedPersonIndex < 0) return
                while (model.bodyArgs.size <= selectedPersonIndex) {
                    model.bodyArgs.add(TuneBodyModel.TuneSinglePersonBodyArg())
                }
                model.bodyArgs[selectedPersonIndex].customArgs[paramId] = v
            }
        }
    }

    /** A ruler drag starts: it becomes one history step, recorded from the tune model as it is now. */
    fun onScrollBegin() {
        isScrolling = true
        beginEdit(getOpType())
    }

    /** A ruler drag ended: pushes its history step if the drag changed anything. */
    fun saveState() {
        applyPendingEdit()
    }

    /** The menu closes: an edit still open becomes its history step. */
    fun applyChanges() {
        applyPendingEdit()
    }

    fun updateRender() {
        PanelState.refreshPreview()
    }

    /** Clears every body edit of every person, auto and manual. */
    fun reset() {
        val model = bodyModel()
        model.bodyArgs.forEach { it.customArgs.clear() }
        model.currentManualSlim?.intensity = 0f
        model.currentManualNeckSlim?.intensity = 0f
        model.manualBoob.intensity = 0f
        notifyChanged()
        updateRender()
    }

    private fun notifyChanged() {
        pageContext.dispatchEvent(Event(5))
    }

    companion object {
        const val MANUAL_SLIM = 890
        const val MANUAL_EXPAND = 891
        const val MANUAL_NECK = 892
    }
}
