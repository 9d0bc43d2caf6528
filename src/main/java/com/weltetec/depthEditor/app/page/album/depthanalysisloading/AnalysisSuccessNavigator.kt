package com.weltetec.depthEditor.app.page.album.depthanalysisloading

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import app.depth.ReLensAppProcessContext
import task.loader.LoadProgress
import app.tune.ValvoVelUtils
import pool.Consumer

class AnalysisSuccessNavigator(
    private val loader: DepthAnalysisLoader,
    private val pCtx: ReLensAppProcessContext,
    private val renderModel: RenderModel?,
    private val mode: Int
) : Consumer<Any?> {

    override fun accept(x: Any?) {
        val progress = (x as LoadProgress)
        if (progress.isReady) {
            ValvoVelUtils.addDefaultMasks(loader.prjFile!!)

            pCtx.previewSwitch.notifyUnknownResult(null)

            val handler = DepthAnalysisSuccessHandler(loader, pCtx, renderModel, mode)

            pCtx.editPagePreviewNode.notifyUnknownResult(handler as Consumer<LoadProgress>)
        }
    }
}
