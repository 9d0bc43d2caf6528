/*
 * Final stage after the edit-page preview node reports. It ignores events that arrive after the
 * page has finished and all non-terminal events. On success it records the focus point, fills the
 * beauty model when there is no incoming render model and mode is 0, and then resumes
 * depthReadyCoroutine. A terminal event that is not ready resets the loader, and it logs and shows
 * a toast only if the event failed.
 */
package com.weltetec.depthEditor.app.page.album.depthanalysisloading

import android.util.Log
import app.context.ThreadUtil
import app.dispatch2.DispatchTask
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.App
import app.depth.ReLensAppProcessContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import task.loader.LoadProgress
import pool.Consumer
import app.toast.ToastUtils

class DepthAnalysisSuccessHandler(
    private val loader: DepthAnalysisLoader,
    private val pCtx: ReLensAppProcessContext,
    private val renderModel: RenderModel?,
    private val mode: Int
) : Consumer<Any?> {
    override fun accept(x: Any?) {
        val progress = x as LoadProgress

        if (loader.pageContext.finished) {
            return
        }

        if (!progress.isTerminal) {
            return
        }

        if (progress.isReady) {
            // 保存用户点选坐标
            val selPoint = pCtx.origImageNode.focusPoint
            // When no point has been chosen, the focus falls back to 0.5f on both axes.
            if (selPoint != null) {
                loader.focusX = selPoint.x
                loader.focusY = selPoint.y
                selPoint.toString()
                ToastUtils.maxWidth
            } else {
                loader.focusX = 0.5f
                loader.focusY = 0.5f
            }

            // The beauty model is filled only when there is no render model to copy and mode is 0;
            // in that case faceSequence must be non-null, or the assertion throws.
            if (renderModel == null && mode == 0) {
                val faceInfo = pCtx.origImageNode.faceSequence!!
                val tuneBeauty = loader.prjFile!!.renderModel.tuneModel.tuneBeautyModel
                tuneBeauty.faceCount = faceInfo.count
                tuneBeauty.hasDetected = true
                // Both lists are cleared and then filled together, one entry per face, so
                // facePoint and beautyArgs stay the same length.
                tuneBeauty.facePoint.clear()
                tuneBeauty.beautyArgs.clear()
                // Each array holds 4 values from face.extra followed by pointCount*2 values from
                // face.points, so a face with 106 points gets 106*2+4 = 216 floats.
                faceInfo.frames.forEach { face ->
                    val facePointFloatArray = FloatArray(face.pointCount * 2 + 4)
                    // 复制人脸四点
                    System.arraycopy(face.extra, 0, facePointFloatArray, 0, 4)
                    // 复制人脸关键点
                    System.arraycopy(face.points, 0, facePointFloatArray, 4, face.pointCount * 2)
                    tuneBeauty.facePoint.add(facePointFloatArray)
                    tuneBeauty.beautyArgs.add(TuneBeautyModel.TuneSinglePersonBeautyArg())
                }
                ThreadUtil.execute(DispatchTask(tuneBeauty, 9))
            }

            // Main.immediate runs the coroutine at once when the caller is already on the main
            // thread, instead of posting it to run later.
            loader.scope.launch(Dispatchers.Main.immediate) {
                loader.depthReadyCoroutine()
            }
        } else {
            if (progress.isFailed) {
                Log.e(
                    "DepthAnalysisLoadingVie",
                    "analysisDepthOfFileAndGotoEditPageIfSuccess: ",
                    progress.error
                )
                ToastUtils.showLong(App.context.getString(R.string.verycapture_string_735))
            }
            loader.resetState()
        }
    }
}
