package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

import app.page.panel.PanelState
import app.progress.RemovalProcessor
import app.progress.ServerTaskStore
import app.toast.ToastUtils
import app.tune2.BaseTuneMenu
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.EditActivity
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneSelneTroModel
import com.weltetec.depthEditor.app.serviceManager.portraitBody.ProgressTracker
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.weltetec.depthEditor.app.serviceManager.removal.bean.DetectServerTask
import com.weltetec.depthEditor.app.serviceManager.removal.bean.RemovalServerTask
import pool.Supplier2

/**
 * State of the AI remove menu. Its data is the project's remove model; the result image of a
 * removal is the model's currentFL until it is saved into the project.
 */
class SelneTroPage(pageContext: BaseEditPageContext) : BaseTuneMenu(pageContext) {

    /** The project being edited. */
    val stateHolder: Supplier2<PrjFileModel> get() = modelProvider
    val pageRef: Supplier2<PrjFileModel> get() = modelProvider

    val selneTroModel: TuneSelneTroModel get() = pageContext.renderModel.tuneModel.tuneSelneTroModel

    /** The brush size the removal preview draws, as a ratio; nothing sets it yet. */
    var brushSizeRatio = 0f

    val editActivity: EditActivity get() = pageContext.getActivity()

    /** The apply id kept when a new detection replaces it; the detect-removed task puts it back. */
    var pendingTag = ""

    override fun getOpType(): Int = R.string.edit_selnetro_op

    fun getRemoveModel(): TuneSelneTroModel = selneTroModel

    fun currentParams(): TuneSelneTroModel = selneTroModel

    /** The remove model as the menu opened; the cancel confirm puts it back. */
    var originalParams = TuneSelneTroModel()

    override fun onShown() {
        super.onShown()
        originalParams = selneTroModel.copy()
    }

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
        resumeDetectionIfNeeded()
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
        resumeDetectionIfNeeded()
    }

    /** On the detect tab, starts the detection when the current apply id has none or its last one failed. */
    fun resumeDetectionIfNeeded() {
        if (selneTroModel.currentTab != 3) return
        val task = ServerTaskStore.findTask(selneTroModel.detectServerTaskId)
        if (task == null || task.isFailedState()) startDetection(setErrorOnFailure = true)
    }

    /**
     * Starts a detection of the project's image for the current apply id: a new detect task goes
     * through the server task states (RemovalProcessor), and the menu follows its state. A failure
     * shows on the panel with setErrorOnFailure; without it the failed task is dropped.
     */
    fun startDetection(setErrorOnFailure: Boolean) {
        val task = DetectServerTask(imagePath = stateHolder.get().origFile.path)
        task.id = ServerTaskStore.nextTaskId()
        ServerTaskStore.tasks.add(task)
        val applyId = selneTroModel.applyId
        selneTroModel.detectTaskIdMap[applyId] = task.id
        RemovalProcessor.registerTask(task, object : ProgressTracker.ProgressListener {
            override fun onProgressChange(progress: Int) {}
            override fun onStateChange(state: Int) {
                if (task.isFailedState()) {
                    RemovalProcessor.unregisterTask(task)
                    if (!setErrorOnFailure) selneTroModel.detectTaskIdMap.remove(applyId, task.id)
                }
                notifyChanged()
            }
            override fun onFinish() = notifyChanged()
        })
        RemovalProcessor.handleServerTask(task)
        notifyChanged()
    }

    /** The removal that apply runs: the current tab's, basic (1), AI (2) or detect (3). */
    fun currentMode(): Int = selneTroModel.currentTab

    /** The image a removal starts from: the last removal's result, or null for the project's own. */
    fun sourceFile(): FileLocation? = selneTroModel.currentFL

    fun maskModel(): TuneSelneTroModel = selneTroModel

    /**
     * Starts the AI removal of the marked areas: a removal task of the source image and the
     * frames goes through the server task states (RemovalProcessor) under the page's loading
     * view; a failure closes the loading view and tells the user.
     */
    fun startRemove() {
        val image = sourceFile() ?: stateHolder.get().origFile
        val task = RemovalServerTask(ArrayList(selneTroModel.selnetroFrameList), image.path)
        task.id = ServerTaskStore.nextTaskId()
        ServerTaskStore.tasks.add(task)
        val loading = pageContext.layerManager.selneTroLoadingPresenter
        loading.progress = 0
        loading.activate()
        RemovalProcessor.registerTask(task, object : ProgressTracker.ProgressListener {
            override fun onProgressChange(progress: Int) {
                loading.progress = progress
                pageContext.dispatchEvent(loading.updateEvent)
            }
            override fun onStateChange(state: Int) {
                if (!task.isFailedState()) return
                RemovalProcessor.unregisterTask(task)
                loading.deactivate()
                ToastUtils.show(R.string.portrait_toast_failed)
                notifyChanged()
            }
            override fun onFinish() {
                loading.deactivate()
                notifyChanged()
            }
        })
        RemovalProcessor.handleServerTask(task)
    }

    fun notifyChanged() {
        pageContext.dispatchEvent(Event(5))
    }

    fun closeMenu() {
        hide()
    }

    /** Closes the menu with the remove model as it now is (the cancel confirm restored it). */
    fun finishEdit() {
        applyLanvaVo()
        closeMenu()
    }
}
