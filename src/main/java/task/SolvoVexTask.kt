package task

import com.weltetec.depthEditor.app.page.cyriLix.render.VelvaNixNode
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel

/**
 * Copies the smart-retouch model into the node's retouch model once its change check has run; the
 * node's ToneChangeChecker (kind 0) compares against the same model. kind is the caller's task
 * id (12).
 */
internal class SolvoVexTask(val kind: Int, private val node: VelvaNixNode, private val model: SolvoVexModel) : Runnable {
    override fun run() {
        node.retouchModel.copyValue(model)
    }
}
