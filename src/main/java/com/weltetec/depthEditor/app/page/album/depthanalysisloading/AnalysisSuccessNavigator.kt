/*
 * Runs as the next stage after the region node reports. On a ready event it adds default masks to
 * the loader's project, notifies the preview switch with null and registers a
 * DepthAnalysisSuccessHandler on the edit-page preview node. A terminal event that is not ready
 * resets the loader and shows a toast, and non-terminal events are ignored.
 */
package com.weltetec.depthEditor.app.page.album.depthanalysisloading

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.App
import app.depth.ReLensAppProcessContext
import task.loader.LoadProgress
import app.tune.ValvoVelUtils
import pool.Consumer
import app.toast.ToastUtils

class AnalysisSuccessNavigator(
    private val loader: DepthAnalysisLoader,
    private val pCtx: ReLensAppProcessContext,
    private val renderModel: RenderModel?,
    private val mode: Int
) : Consumer<Any?> {

    override fun accept(x: Any?) {
        val progress = (x as LoadProgress)
        if (progress.isReady) {
            // AnalysisSuccessConsumer sets prjFile before it registers this navigator, and the
            // non-null assertion depends on that order.
            ValvoVelUtils.addDefaultMasks(loader.prjFile!!)

            pCtx.previewSwitch.notifyUnknownResult(null)

            val handler = DepthAnalysisSuccessHandler(loader, pCtx, renderModel, mode)

            pCtx.editPagePreviewNode.notifyUnknownResult(handler as Consumer<LoadProgress>)
        } else if (progress.isTerminal) {
            loader.resetState()
            ToastUtils.showLong(App.context.getString(R.string.verycapture_string_735))
        }
    }
}
