package task

import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import com.weltetec.depthEditor.app.page.cyriLix.render.AdjustNode

/**
 * Copies the adjust arguments into the node's render args once its change check has run; the
 * node's ChangeChecker (kind 0) compares against the same args. kind is the caller's task id (6).
 */
internal class AdjustArgsTask(val kind: Int, private val node: AdjustNode, private val args: AdjustRenderArgs) : Runnable {
    override fun run() {
        node.renderArgs.copyValueFrom(args)
    }
}
