package callback

import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageViewModel
import kotlinx.coroutines.flow.update
import pool.Consumer
import task.loader.LoadProgress

/**
 * End of the ElvoLia preview render after the current preset was picked again (kind 12): a
 * terminal result hides the wait view shown before the render, as the other preset switch
 * callbacks do; progress in between is ignored.
 */
class PresetAppliedCallback(private val viewModel: ElvoLiaEditPageViewModel, private val kind: Int) : Consumer<LoadProgress> {
    override fun accept(progress: LoadProgress) {
        when (kind) {
            12 -> if (progress.isTerminal) {
                viewModel.showViewFlow.update { it.copy(show = false) }
            }
        }
    }
}
