package files

import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageViewModel
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder.ElvoLiaProcessContext
import editor.action.RefreshAction
import pool.Consumer
import task.loader.LoadProgress

/**
 * Ends the ElvoLia edit page's applied exit from the second level (kind 1, the only kind sent):
 * once the preview has rendered the applied result, the first-level preview node becomes the
 * active one again, as on the cancel path, and the page animates back to the primary level,
 * which hides the busy view it set.
 */
class SecondLevelExitCallback(
    private val kind: Int,
    private val processContext: ElvoLiaProcessContext,
    private val viewModel: ElvoLiaEditPageViewModel
) : Consumer<LoadProgress> {
    override fun accept(progress: LoadProgress) {
        if (!progress.isTerminal) return
        processContext.dispatcher.activateNode("ElvoLiaFirstLevelPreviewNode")
        viewModel.handleRefreshAction(RefreshAction.ToPrimaryLevel)
    }
}
