/*
 * Takes the result of building a new project file and moves the flow on. On a ready event it takes
 * the built model, applies the watermark flags and the optional render model, stores it as the
 * loader's project and registers it with AppConfigManager. It then starts region analysis for the
 * project and registers an AnalysisSuccessNavigator for the next stage. The failure paths, and any
 * event that arrives after the page has finished, reset the loader and show a long toast.
 */
package com.weltetec.depthEditor.app.page.album.depthanalysisloading

import android.util.Log
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.App
import app.depth.ReLensAppProcessContext
import app.depth.AppConfigManager
import task.loader.LoadProgress
import pool.Consumer
import app.prjfile.save.NewPrjFileBuildNode
import app.toast.ToastUtils

class AnalysisSuccessConsumer(
    private val loader: DepthAnalysisLoader,
    private val needWatermark: Boolean,
    private val useExtendWatermark: Boolean,
    private val renderModel: RenderModel?,
    private val pCtx: ReLensAppProcessContext,
    private val mode: Int
) : Consumer<Any?> {

    override fun accept(x: Any?) {
        val progress = x as LoadProgress

        // This check runs before the event kind is looked at, so even a non-terminal event that
        // arrives after the page has finished causes the toast and the reset.
        if (loader.pageContext.finished) {
            ToastUtils.showLong(App.context.getString(R.string.verycapture_string_735))
            loader.resetState()
            return
        }

        when {
            !progress.isTerminal -> {
                // do nothing
            }
            progress.isReady -> {
                // If the output is null or has no model, control goes to the else branch below,
                // which resets the loader and shows the toast.
                val output = progress.getResult(NewPrjFileBuildNode.BuildNodeResult.BuildNodeOutput::class.java)

                val model = output?.model
                if (model != null) {
                    loader.prjFile = model.apply {
                        setNeedRenderWatermark(needWatermark)
                        setUseExtendWatermark(useExtendWatermark)

                        // Inside apply, the unqualified renderModel is the built model's own
                        // field, so the constructor argument has to be reached through the
                        // qualified this@AnalysisSuccessConsumer.
                        if (this@AnalysisSuccessConsumer.renderModel != null) {
                            this.renderModel.copyValueFrom(this@AnalysisSuccessConsumer.renderModel)
                        }
                    }

                    // loader.prjFile was assigned just above, so the non-null assertion holds
                    // here.
                    AppConfigManager.submitLoadedProject(loader.prjFile!!)

                    // The region analysis of the built project, as every flow that waits on the
                    // project build starts it (startAnalysis with the project id, then the handler).
                    pCtx.tuneRegionNode.startAnalysis(loader.prjFile!!.id)
                    // The navigator receives the same render model and mode, and later passes them
                    // on to DepthAnalysisSuccessHandler.
                    pCtx.tuneRegionNode.notifyUnknownResult(
                        AnalysisSuccessNavigator(
                            loader,
                            pCtx,
                            renderModel,
                            mode
                        ) as Consumer<LoadProgress>
                    )

                } else {
                    loader.resetState()
                    ToastUtils.showLong(App.context.getString(R.string.verycapture_string_735))
                }
            }
            else -> {
                // A terminal event that is neither ready nor failed is not logged, but it still
                // resets the loader and shows the toast.
                if (progress.isFailed) {
                    Log.e("DepthAnalysisLoadingVie", "analysisDepthOfFileAndGotoEditPageIfSuccess: ", progress.error)
                }
                loader.resetState()
                ToastUtils.showLong(App.context.getString(R.string.verycapture_string_735))
            }
        }
    }

}
