/*
 * Drives one depth run on the edit page and commits its outcome. Callbacks from the local analysis
 * or the server tasks write into the fields below and may chain a second server task through
 * submitTask. They end in onTaskFinished, which turns the fields into one undoable change on the
 * depth model and closes the loading presenter.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro

import android.util.Log
import app.base.PageNavigator
import app.callback2.RouterConsumer
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerTaskManager
import app.dispatch6.TaskRunnable6
import app.edit.ops.DepthOp
import util.MainThread
import tracking.PaywallEventLogger

/**
 * Holds one run's state: launchSelneTro resets it, the task callbacks fill it, and onTaskFinished
 * copies it into the depth model.
 */
class SelneTroController(val pageContext:BaseEditPageContext) {

    /**
     * Set by the first exit call, so every later call returns at once.
     */
    var exited = false
    var subjectMode = false
    var subjectSave = false
    var onFinished: Runnable? = null
    var depthTaskId = -1
    var subjectSaveTaskId = -1
    var localSubjectPath = ""
    var serverSubjectPath = ""
    /**
     * Starts as the current depth path, so a run that makes no new map writes the same path back.
     */
    var depthBitmapAbsPath = ""
    var   needDepthUpdate = false

    fun onTaskFinished() {
        Log.e("TAG", "onTaskFinished: ", )
        MainThread.check()
        val editPage = PageNavigator.Holder.instance.settingsPanel
        val editPageContext = pageContext
        val tipLayerState = editPageContext.layerManager
        // After the deactivate call below, a repeated or late call returns here, so the model is
        // committed at most once for each showing of the loader.
        if(!tipLayerState.selneTroLoadingPresenter.active) {
            // 已经 dismiss 过了
            return
        }
        Log.e("TAG", "onTaskFinished: 22", )
        val depthModel = pageContext.prjFileModel.renderModel.depthModel

        val recorder = DepthOp.DepthRecorder(pageContext.prjFileModel)
        // Undo is captured before any field below changes and redo after all of them, so commit
        // records exactly these writes as one step.
        recorder.captureUndo()
        if(this.needDepthUpdate){
            recorder.op.undoCallback = TaskRunnable6(19, editPage, this)
            recorder.op.redoCallback = androidx.camera.camera2.internal.compat.TwoArgTaskRunnable(15, editPage, this)
        }
        pageContext.prjFileModel.depthBitmapPath = this.depthBitmapAbsPath
        pageContext.prjFileModel.needUpdateDepthAfterImageChange = false
        depthModel.depthServerTaskId = this.depthTaskId
        depthModel.subjectSaveServerTaskId = this.subjectSaveTaskId
        depthModel.subjectServerMapImage = pageContext.prjFileModel.curUsedImagePath
        depthModel.localSubjectPath = this.localSubjectPath
        depthModel.serverSubjectPath = this.serverSubjectPath
        depthModel.depthServerMapImage = pageContext.prjFileModel.curUsedImagePath
        // Subject mode is stored as mode 1, otherwise 0; launchSelneTro reads mode == 1 back on
        // the next run.
        if(this.subjectMode) {
            depthModel.mode = 1
        } else {
            depthModel.mode = 0
        }
        depthModel.isSubjectSave = this.subjectSave
        recorder.captureRedo()
        recorder.commit()

        if (this.needDepthUpdate) {
            // Needs settingsPanel to be non-null whenever needDepthUpdate is set.
            editPage!!.origImageNode.submitSubjectPath(pageContext.prjFileModel.depthBitmapPath)
        }
        editPage?.tuneRegionNode?.notifyUnknown(RouterConsumer(this,5))

        tipLayerState.selneTroLoadingPresenter.deactivate()
        onFinished?.run()
    }

    fun exit() {
        if(exited) return
        PaywallEventLogger.instance.logEditSelneTroSave("景深弹窗_弹出")
        exited = true
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }

    /** Closes the AI removal menu; the depth popup's "yes" runs it once the depth is redone. */
    fun hide() = pageContext.serviceManager.selneTroPage.closeMenu()

    /**
     * Starts the subject-save server task. Its id goes to subjectSaveTaskId so that onTaskFinished
     * stores it. The parameter, not the field, goes to TaskCompletionCallback. The listener is
     * registered before processTask so the callback is in place before processing starts. Unlike
     * launchSelneTro, this call passes false to processTask.
     */
    fun submitTask(subjectSave:Boolean) {
        val task = DepthServerTaskManager.createTask()
        task.filePath = pageContext.prjFileModel.origFileMmd.filePath
        this.subjectSaveTaskId = task.id
        DepthServerTaskManager.addTask(task)
        DepthServerManager.registerListener(task, TaskCompletionCallback(pageContext.layerManager,this, task,subjectSave))
        DepthServerManager.processTask(task,false)
    }
}
