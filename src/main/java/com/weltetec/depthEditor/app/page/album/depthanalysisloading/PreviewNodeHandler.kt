/*
 * Handles the edit-page preview result when a completion callback is supplied. It ignores events
 * that arrive after the page has finished and all non-terminal events. A ready event records the
 * focus point and resumes depthReadyFinishCoroutine(onDone) on the main dispatcher. Any other
 * terminal event shows a long toast, and it is logged only if it failed.
 */
package com.weltetec.depthEditor.app.page.album.depthanalysisloading

import android.util.Log
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import app.depth.ReLensAppProcessContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import task.loader.LoadProgress
import pool.Consumer
import app.toast.ToastUtils

class PreviewNodeHandler(
    private val loader: DepthAnalysisLoader,
    private val pCtx: ReLensAppProcessContext,
    private val onDone: Runnable?
) : Consumer<Any?> {

    override fun accept(x: Any?) {
        val editPagePreviewNodeEv = x as LoadProgress

        if (loader.pageContext.finished) {
            return
        }

        if (!editPagePreviewNodeEv.isTerminal) {
            return
        }

        if (editPagePreviewNodeEv.isReady) {
            // 保存用户点选坐标
            val selPoint = pCtx.origImageNode.focusPoint
            if (selPoint != null) {
                loader.focusX = selPoint.x
                loader.focusY = selPoint.y
                selPoint.toString()
                ToastUtils.maxWidth
            } else {
                loader.focusX = 0.5f
                loader.focusY = 0.5f
            }

            loader.scope.launch(Dispatchers.Main.immediate) {
                loader.depthReadyFinishCoroutine(onDone)
            }
        } else {
            // On this path the loader is not reset, and the toast is shown even for a terminal
            // event that did not fail.
            if (editPagePreviewNodeEv.isFailed) {
                Log.e(
                    "DepthAnalysisLoadingVie",
                    "analysisDepthOfFileAndGotoEditPageIfSuccess: ",
                    editPagePreviewNodeEv.error
                )
            }
            ToastUtils.showLong(App.context.getString(R.string.verycapture_string_735))
        }
    }
}
