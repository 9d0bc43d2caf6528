/*
 * Starts a depth run. It resets the controller's per-run fields and decides subject mode and
 * subject save from the stored depth model and a remote flag fetch. It then opens the loading
 * presenter and starts either a server depth task or a local analysis. Each path reports back
 * through its own callback, and each ends in SelneTroController.onTaskFinished.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro

import app.base.PageNavigator
import board.BoardFlagConsumer
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerTaskManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import app.serviceapi.ApiFlagPaths
import app.serviceapi.BoardType
import app.serviceapi.InferenceApi
import network.ApiClient
import util.MainThread
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

internal suspend fun SelneTroController.launchSelneTro() {
    depthTaskId = -1
    subjectSaveTaskId = -1
    localSubjectPath = ""
    serverSubjectPath = ""
    val currentDepthPath = pageContext.prjFileModel.depthBitmapPath
    depthBitmapAbsPath = currentDepthPath
    needDepthUpdate = false

    // The model read and the flag wait run on Dispatchers.Default, so a latch wait of up to five
    // minutes does not block the caller.
    val modePair = withContext(Dispatchers.Default){
        kotlin.run {
            val depthModel = pageContext.prjFileModel.renderModel.depthModel
            // BooleanRef holders let the flag consumer overwrite both values from its callback.
            val isSubjectMode = Ref.BooleanRef().also {
                it.element = depthModel.mode == 1
            }
            val subjectSave = Ref.BooleanRef().also {
                it.element = depthModel.isSubjectSave
            }
            // With both flags off, no fetch is made and the pair is (false, false).
            if(!isSubjectMode.element && !subjectSave.element) {
                isSubjectMode.element to subjectSave.element
            } else {
                val latch = CountDownLatch(2)
                if(isSubjectMode.element || subjectSave.element) {
                    // 拉取服务端开关，结果写回两个标记并释放 latch
                    val switchConsumer = BoardFlagConsumer(latch, 2, isSubjectMode, subjectSave)
                    ApiClient.Holder.instance.getFromUrl(
                        "https://board.example",
                        ApiFlagPaths.apiFlagPath,
                        InferenceApi.ApiCallback(BoardType(), switchConsumer)
                    )
                }
                // On timeout both flags drop to false, and the run takes the local path with no
                // subject save. For example, mode 1 is stored but no reply comes within five
                // minutes, which gives (false, false).
                if( latch.await(5,TimeUnit.MINUTES)) {
                    isSubjectMode.element to subjectSave.element
                } else {
                    false to false
                }
            }
        }
    }

    this.subjectMode = modePair.first
    this.subjectSave = modePair.second
    // 开启一个 flag 弹窗
    val tipLayerServiceState = pageContext.layerManager
    tipLayerServiceState.selneTroLoadingPresenter.activate()
    if(modePair.first) {
        // 是否主体模式
        val subjectSave = modePair.second
        val task = DepthServerTaskManager.createTask()
        task.filePath = pageContext.prjFileModel.origFileMmd.filePath
        DepthServerTaskManager.addTask(task)
        // SubjectSaveResultRunnable later looks this id up to find the first-stage task.
        this.depthTaskId = task.id
        DepthServerManager.registerListener(task,SelneTroTaskCallback(subjectSave,this, tipLayerServiceState))
        DepthServerManager.processTask(task,true)
    } else {
        val subjectSave = modePair.second
        // After withContext the code resumes in the caller's context, and this check expects that
        // context to be the main thread.
        MainThread.check()
        val editPage = PageNavigator.Holder.instance.settingsPanel
        if(editPage != null) {
            editPage.tuneHdrRenderNode2.setEnabled(true)
            val prjFile = pageContext.prjFileModel
            // The subject path is cleared before the new analysis; onTaskFinished sets it again
            // only when a new depth map arrives.
            editPage.origImageNode.submitSubjectPath("")
            val saveDepthImgNode = editPage.saveDepthImgNode
            saveDepthImgNode.submitData(prjFile.id, prjFile.curUsedImagePath)
            saveDepthImgNode.notifyUnknown(AnalysisResultConsumer(this@launchSelneTro, prjFile, saveDepthImgNode, subjectSave, tipLayerServiceState))
        } else {
            // Without an edit page no analysis starts, so no callback will run, and the loader is
            // closed here.
            tipLayerServiceState.selneTroLoadingPresenter.deactivate()
        }
    }
}
