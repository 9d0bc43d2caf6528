package rendertask

import com.weltetec.depthEditor.app.page.cyriLix.CyriLixViewModel
import kotlinx.coroutines.flow.update
import pool.Consumer
import task.loader.LoadProgress

/**
 * End of the camera edit page's apply-all render (kind 7). Like the callbacks of the single
 * applies it covers (beauty, smart retouch, magic enhance), a terminal result hides the
 * secondary wait view; progress in between is ignored.
 */
class AllRenderCallback(private val viewModel: CyriLixViewModel, private val kind: Int) : Consumer<LoadProgress> {
    override fun accept(progress: LoadProgress) {
        when (kind) {
            7 -> if (progress.isTerminal) {
                viewModel.secondaryVisibleFlow.update { it.copy(show = false) }
            }
        }
    }
}
