/*
 * Supplier in which index picks both the type that instance is cast to and the value read from it.
 * The value can be a render node's or page's environment context, a portfolio page's zoom
 * component, a menu-hub state, a result holder's extra value or a framebuffer texture.
 */
package app.model

import app.selneTro.LanvaVoRenderer
import app.selneTro.VisualizeTuneRegionNode
import app.depth.ReLensAppProcessContext
import app.page.panel.EditMenuHub
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaBeautyNode
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import crop.CropPageBase
import gl2.Framebuffer
import pool.Supplier
import result.ResultHolder

// Supplies a value taken from `instance`, chosen by `index`
class MixedValueSupplier<T>(
    val instance: Any,
    val index: Int
) : Supplier<T> {

    /**
     * The cast to T is unchecked, so a wrong T fails only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = getValue() as T

    private fun getValue(): Any? {
        // If the index does not match instance's runtime type, the cast throws ClassCastException;
        // any index not listed treats instance as a Framebuffer.
        when (index) {
            2 -> return (instance as EditMenuHub).lensRenameState
            3 -> return (((instance as CropPageBase).context as ReLensAppProcessContext).environment).context
            4 -> return (((instance as LanvaVoRenderer).context as ReLensAppProcessContext).environment).context
            5 -> return (((instance as VisualizeTuneRegionNode).context as ReLensAppProcessContext).environment).context
            13 -> return (instance as ElvoLiaBeautyNode).context.contextHolder.context
            14 -> return ((instance as PortfolioPageContext).mediaLoader).zoomComponent
            15 -> {
                val holder = instance as ResultHolder
                return holder.extraValue
            }
            else -> return (instance as Framebuffer).texture
        }
    }

}
