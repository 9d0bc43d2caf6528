package app.model

import app.velvanix.node.FishEyeLensNode
import app.depth.ReLensAppProcessContext
import app.render.check.LogoOrigImageDecodeNode
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaMakeupNode
import pool.Supplier2
import menustate.ResultHolder

// Supplies a value taken from `instance`, chosen by `index`
class ContextValueSupplier(
    val instance: Any,
    val index: Int
) : Supplier2<Any?> {

    override fun get(): Any? {
        // Index fixes both the required type of instance and what is read, so a wrong pairing
        // throws ClassCastException. Unlisted indices expect the result page's bottom menu
        // holder and give its frame edit menu.
        return when (index) {
            1 -> (instance as LogoOrigImageDecodeNode).context.contextHolder.context
            2 -> ((instance as FishEyeLensNode).context as ReLensAppProcessContext).environment.context
            10 -> (instance as ElvoLiaMakeupNode).context.contextHolder.context
            else -> (instance as ResultHolder).secondMenuState
        }
    }

}
