package app.model

import app.selneTro.TuneReshapeRenderNode
import app.depth.ReLensAppProcessContext
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext
import pool.Supplier2

// Supplies a value taken from `instance`, chosen by `index`
class ResultValueSupplier(
    val instance: Any,
    val index: Int
) : Supplier2<Any?> {

    override fun get(): Any? {
        // Index 1 needs a TuneReshapeRenderNode whose context is a ReLensAppProcessContext. Every
        // other index expects a BaseResultPageContext.
        return when (index) {
            1 -> {
                val ctx = (instance as TuneReshapeRenderNode).context
                (ctx as ReLensAppProcessContext).environment.context
            }
            else -> (instance as BaseResultPageContext).projectFile
        }
    }

}
