package app.model

import app.page.panel.EditMenuHub
import app.selneTro.TuneReshapeRenderNode
import app.velvanix.node.EditFlashNode
import app.depth.ReLensAppProcessContext
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext
import pool.Supplier2

// Supplies a value taken from `instance`, chosen by `index`
class ResultValueSupplier<T>(
    val instance: Any,
    val index: Int
) : Supplier2<T> {

    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Indices 1 and 5 need a render node whose context is a ReLensAppProcessContext; 3 the
        // edit menu hub. Every other index expects a BaseResultPageContext.
        return when (index) {
            1 -> {
                val ctx = (instance as TuneReshapeRenderNode).context
                (ctx as ReLensAppProcessContext).environment.context
            }
            3 -> (instance as EditMenuHub).colorSetting
            5 -> {
                val ctx = (instance as EditFlashNode).context
                (ctx as ReLensAppProcessContext).environment.context
            }
            else -> (instance as BaseResultPageContext).projectFile
        } as T
    }

}
