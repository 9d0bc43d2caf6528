/*
 * Consumer whose behaviour depends on type. For type 0 it turns a finished project-load progress
 * into an edit-page jump by starting region analysis. For any other type it records the outcome of
 * a portrait file upload on a ServerTask. payload, extra and the accepted value are cast to the
 * types each branch expects, so a mismatch with type throws ClassCastException.
 */
package com.weltetec.depthEditor.app.page.edit

import android.util.Log

import com.weltetec.depthEditor.app.serviceManager.portraitBody.PortraitTaskManager
import com.weltetec.depthEditor.app.serviceManager.removal.bean.ServerTask

import app.depth.AppConfigManager
import task.loader.LoadProgress
import app.prjfile.save.NewPrjFileBuildNode
import app.base.PageNavigator
import util.MainThread
import pool.Consumer
import util2.FileUtils2

import kotlin.jvm.internal.Ref

class EditPageDispatchConsumer(
    /**
     * 0: 跳转到编辑页
     * 其他: 上传文件后回写url
     */
    private val type: Int,
    val payload: Any,
    val extra: Any
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (type) {
            0 -> {
                val editPageJumpData = payload as EditPageJumpData
                @Suppress("UNCHECKED_CAST")
                val cb = extra as (EditPageJumpCbData) -> Unit

                // Progress updates that are not terminal are ignored, and only the final one leads
                // to the callback or to analysis.
                val ev = t as LoadProgress
                if (ev.isTerminal) {
                    if (ev.isReady) {
                        // The !! throws if a ready result holds no BuildNodeOutput.
                        val model = (ev.getResult(NewPrjFileBuildNode.BuildNodeResult.BuildNodeOutput::class.java)!!
                               ).model
                        // 修改去除水印和扩展水印参数值
                        model.isNeedRenderWatermark = editPageJumpData.needRenderWatermark
                        model.isUseExtendWatermark = editPageJumpData.useExtendWatermark

                        MainThread.check()
                        val tuneNode = PageNavigator.Holder.instance.settingsPanel.tuneRegionNode
                        AppConfigManager.resubmitProject(model)
                        tuneNode.startAnalysis(model.id)
                        // This path passes true where EditPageExportConsumer passes false for the
                        // same argument.
                        tuneNode.notifyUnknownResult(AnalysisJumpConsumer(editPageJumpData, model, cb, true))
                    } else {
                        cb(EditPageJumpCbData(false, ""))
                    }
                }
            }
            else -> {
                // 回写上传后的url
                val task = payload as ServerTask
                val func = extra as Ref.ObjectRef<*>

                val uploadUrl = t as String?
                if (uploadUrl != null) {
                    task.imgUrl = uploadUrl
                    FileUtils2.deletePath(task.encryptPath)
                    PortraitTaskManager.failTask(task, 2)
                    Log.e("PortraitBodyProcessor", "uploadFile:${func.element} $uploadUrl")
                } else {
                    PortraitTaskManager.failTask(task, -3)
                }
            }
        }
    }
}
