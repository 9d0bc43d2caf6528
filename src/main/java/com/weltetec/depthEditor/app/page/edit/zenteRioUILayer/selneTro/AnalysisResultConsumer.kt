/*
 * Handles progress from a local depth analysis and moves the run on once it ends. launchSelneTro
 * and SelneTroStartRunnable attach it to an analysis node. On a ready result it records the new
 * depth path on the controller, then either starts the server subject-save stage through
 * submitTask or finishes through onTaskFinished. On failure it shows a toast and closes the
 * loading presenter, so a later onTaskFinished call returns early.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro

import android.util.Log
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import app.depth.SubmitDataNode
import geometry.PointMath
import task.loader.LoadProgress
import pool.Consumer
import app.blur.settings.EditPromotionContext
import app.toast.ToastUtils
import com.weltetec.depthEditor.app.App

class  AnalysisResultConsumer(
    private val controller : SelneTroController,
    private val   prjFile : PrjFileModel,
    private val   analysisTask : SubmitDataNode,
    private val   subjectSave : Boolean,
    private val  serviceState: EditPromotionContext
) : Consumer<Any?> {
    override fun accept(data: Any?) {
        // Throws on null or on any value that is not a LoadProgress.
        val loadProgress = data as LoadProgress
        if(controller.pageContext.finished) {
            // 页面跳转了
        } else if(loadProgress.isTerminal) {
            // 终态
            if(loadProgress.isReady) {
                val id = prjFile.id
                val currentPath = prjFile.curUsedImagePath
                val depthBitmapAbsPath = PointMath.buildDepthPath(analysisTask.format, id, currentPath)
                controller.depthBitmapAbsPath = depthBitmapAbsPath
                // Tells onTaskFinished to install the undo/redo callbacks and push this path to
                // origImageNode.
                controller.needDepthUpdate = true
                if(subjectSave) {
                    controller.submitTask(false)
                } else {
                    controller.onTaskFinished()
                }
            } else {
                // 分析失败
                if (loadProgress.isCancelled) {
                    Log.e("TAG","analysisDepthOfFileAndGotoEditPageIfSuccess: " , loadProgress.error )
                }
                ToastUtils.showLong(   App.context.getString(R.string.tip_analysis_failed) )
                serviceState.selneTroLoadingPresenter.deactivate()
            }
        }
    }
}
