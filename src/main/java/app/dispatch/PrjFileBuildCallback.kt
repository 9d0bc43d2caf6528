package app.dispatch

import android.util.Log
import app.depth.AppConfigManager
import app.depth.ReLensAppProcessContext
import app.prjfile.save.NewPrjFileBuildNode
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.ProjectReadyHandler
import pool.Consumer
import task.loader.LoadProgress

/**
 * Waits on the project build of the edit graph. Kind 1 (NewUserBenefitManager.openDemoProject):
 * first is the demo's result callback, second the process context, third the manager. Kind 0
 * (DenoiseMenuState's posted task) is not written here.
 */
class PrjFileBuildCallback(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?,
    private val third: Any?,
) : Consumer<LoadProgress> {

    override fun accept(progress: LoadProgress) {
        when (kind) {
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
