package app.dispatch

import android.util.Log
import app.depth.AppConfigManager
import app.depth.ReLensAppProcessContext
import app.page.overlay.SceneDetectLoadingAnimator
import app.prjfile.save.NewPrjFileBuildNode
import app.selneTro.BriraRiaRenderNode
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.ProjectReadyHandler
import pool.Consumer
import task.loader.LoadProgress

/**
 * Waits on the project build of the edit graph. Kind 1 (NewUserBenefitManager.openDemoProject):
 * first is the demo's result callback, second the process context, third the manager. Kind 0
 * (DenoiseMenuState's posted request on the denoise node): first is the node, second the menu
 * state, third its loading overlay.
 */
class PrjFileBuildCallback(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?,
    private val third: Any?,
) : Consumer<LoadProgress> {

    override fun accept(progress: LoadProgress) {
        when (kind) {
            0 -> {
                val state = second as DenoiseMenuState
                val progressState = third as SceneDetectLoadingAnimator
                if (!progress.isTerminal) return
                // The loading overlay closes when the denoise ends, done or not.
                progressState.running = false
                progressState.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                val file = if (progress.isReady) {
                    progress.getResult(BriraRiaRenderNode.DenoiseResult.DenoiseResultData::class.java)?.location
                } else {
                    null
                }
                if (file == null) {
                    if (progress.isFailed) {
                        Log.e(state.logTag, "submitDenoise: ", progress.error)
                    }
                    return
                }
                // The menu keeps the result until it is applied (commitRegionOp); a processed
                // result is what the purchase check locks.
                state.denoisedFile = file
                state.isProcessing = true
                state.updateApplyButton()
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = first as ((Boolean) -> Unit)?
                val processContext = second as ReLensAppProcessContext
                val owner = third as NewUserBenefitManager
                if (!progress.isTerminal) return
                val model = if (progress.isReady) {
                    progress.getResult(NewPrjFileBuildNode.BuildNodeResult.BuildNodeOutput::class.java)?.model
                } else {
                    null
                }
                // A failed build, or one without a model, reports failure to the demo's caller.
                if (model == null) {
                    if (progress.isFailed) {
                        Log.e("NewUserBenefitManager", "openDemoProject: ", progress.error)
                    }
                    callback?.invoke(false)
                    return
                }
                // The built project is submitted and its region analysis started, as every flow
                // that waits on the project build does; ProjectReadyHandler continues from there.
                AppConfigManager.submitLoadedProject(model)
                processContext.tuneRegionNode.startAnalysis(model.id)
                processContext.tuneRegionNode.notifyUnknownResult(
                    ProjectReadyHandler(owner, model, processContext, callback)
                )
            }
            else -> throw IllegalStateException("PrjFileBuildCallback kind $kind is not written")
        }
    }
}
