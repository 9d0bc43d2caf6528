/*
 * Supplier in which index 2 or 3 reads the environment context of a render node whose context must
 * be a ReLensAppProcessContext. Any other index reads extra data from a portfolio page's media
 * loader.
 */
package app.model

import app.selneTro.ColorLabRenderNode
import app.velvanix.node.OneClickPresetLutNode
import app.depth.ReLensAppProcessContext
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import pool.Supplier2

// Supplies a value taken from `instance`, chosen by `index`
class PortfolioSourceSupplier<T>(
    val instance: Any,
    val index: Int
) : Supplier2<T> {

    /**
     * The cast to T is unchecked, so a mismatched T fails later, at the caller's use.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        return when (index) {
            2 -> {
                val ctx = (instance as OneClickPresetLutNode).context
                (ctx as ReLensAppProcessContext).environment.context
            }
            3 -> {
                val ctx = (instance as ColorLabRenderNode).context
                (ctx as ReLensAppProcessContext).environment.context
            }
            else -> (instance as PortfolioPageContext).mediaLoader.extraData
        } as T
    }

}
