package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

import app.page.panel.PanelState
import app.tune2.BaseTuneMenu
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.EditActivity
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneSelneTroModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.weltetec.depthEditor.app.serviceManager.removal.bean.DetectServerTask
import pool.Supplier2

/**
 * State of the AI remove menu. Its data is the project's remove model; the result image of a
 * removal is the model's currentFL until it is saved into the project.
 */
class SelneTroPage(pageContext: BaseEditPageContext) : BaseTuneMenu(pageContext) {

    /** The project being edited. */
    val stateHolder: Supplier2<PrjFileModel> get() = modelProvider

    val selneTroModel: TuneSelneTroModel get() = pageContext.renderModel.tuneModel.tuneSelneTroModel

    /** The brush size the removal preview draws, as a ratio; nothing sets it yet. */
    var brushSizeRatio = 0f

    val editActivity: EditActivity get() = pageContext.getActivity()

    /** The apply id kept when a new detection replaces it; the detect-removed task puts it back. */
    var pendingTag = ""

    override fun getOpType(): Int = R.string.edit_selnetro_op

    fun getRemoveModel(): TuneSelneTroModel = selneTroModel

    /** The image with the removal applied, or null while nothing was removed. */
    fun getResultFileLocation(): FileLocation? = selneTroModel.currentFL

    /** The paint tool that the canvas draws with: none (0), brush (1), eraser (2) or frame (3). */
    var detectPaintSize = 0
        private set

    fun setPaintSize(size: Int) {
        detectPaintSize = size
        notifyChanged()
    }

    fun switchTab(tab: Int) {
        if (selneTroModel.currentTab == tab) return
        selneTroModel.currentTab = tab
        notifyChanged()
    }

    /** Redraws the preview with the current remove strokes. */
    fun applyLanvaVo() {
        PanelState.refreshPreview()
    }

    /**
     * Whether the current tab has strokes for the canvas reset button to clear: the brush strokes
     * (tab 1), the removal strokes and frames (tab 2) or the detect strokes (tab 3).
     */
    fun canReset(): Boolean = when (selneTroModel.currentTab) {
        1 -> selneTroModel.lanvaVoModel.lanvaVoRecordModelList.isNotEmpty()
        2 -> selneTroModel.selnetroLanvaVoModel.lanvaVoRecordModelList.isNotEmpty() || selneTroModel.selnetroFrameList.isNotEmpty()
        3 -> selneTroModel.detectLanvaVoModel.lanvaVoRecordModelList.isNotEmpty()
        else -> false
    }

    /**
     * Opens the history step of a change to the detection, as beginEdit does; setDetectResult
     * pushes it. callback, when given, runs again after the step's undo and redo; with record
     * false no step is opened.
     */
    fun showLoading(opName: Int, callback: Runnable?, record: Boolean) {
        if (!record) return
        beginEdit(opName)
        if (callback != null) {
            val op = pendingEdit.op
            val undo = op.undoCallback
            val redo = op.redoCallback
            op.undoCallback = Runnable { undo?.run(); callback.run() }
            op.redoCallback = Runnable { redo?.run(); callback.run() }
        }
    }

    /**
     * Sets the detection of the current apply id (null drops it, so the detect tab shows none),
     * pushes the history step that showLoading opened, and refreshes the menu.
     */
    fun setDetectResult(task: DetectServerTask?) {
        if (task == null) selneTroModel.detectTaskIdMap.remove(selneTroModel.applyId)
        else selneTroModel.detectTaskIdMap[selneTroModel.applyId] = task.id
        applyPendingEdit()
        notifyChanged()
    }

    /** The smart-detect retry; empty: the program has no detection start for it to resume. */
    fun resumeDetectionIfNeeded() {
    }

    fun notifyChanged() {
        pageContext.dispatchEvent(Event(5))
    }

    fun closeMenu() {
        hide()
    }
}
