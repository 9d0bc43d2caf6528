/*
 * Takes a built project model, submits its original and initial files with the watermark options
 * to the HDR render node, then starts region analysis. The result goes to an AnalysisJumpConsumer
 * that reports through cb. A null model or any exception from the submit reports failure with an
 * empty project id and skips analysis.
 */
package com.weltetec.depthEditor.app.page.edit

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

import app.base.PageNavigator
import app.depth.ReLensAppProcessContext
import app.depth.AppConfigManager
import util.MainThread
import pool.Consumer


class EditPageExportConsumer(
    val cb: (EditPageJumpCbData) -> Unit,
    val processContext: ReLensAppProcessContext,
    val demoDepthPath: String?,
    val editPageJumpData: EditPageJumpData,
) : Consumer<PrjFileModel?> {
    override fun accept(t: PrjFileModel?) {
        val model = t
        if (model == null) {
            cb(EditPageJumpCbData(false, ""))
        } else {
            try {
                processContext.tuneHdrRenderNode2.submitImageWithOptions(
                    model.origFile,
                    model.initFile,
                    model.isNeedRenderWatermark,
                    model.isUseExtendWatermark,
                    demoDepthPath,
                    true
                )
            } catch (e: Exception) {
                cb(EditPageJumpCbData(false, ""))
                return
            }

            MainThread.check()
            val tuneNode = PageNavigator.Holder.instance.settingsPanel.tuneRegionNode
            AppConfigManager.resubmitProject(model)
            tuneNode.startAnalysis(model.id)
            // Passes false where EditPageDispatchConsumer passes true for the same argument.
            tuneNode.notifyUnknownResult(AnalysisJumpConsumer(editPageJumpData, model, cb, false))
        }
    }
}
