/*
 * Returns true when a node's model differs from a given model, with kind choosing a flash,
 * perspective or SelneTro mask comparison.
 */
package app.velvanix.node

import animation.PerspectiveRenderNode
import app.selneTro.SelneTroMaskNode
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneSelneTroModel
import pool.Supplier2

class SwitchSupplier(
    val kind: Int,
    val owner: Any?,
    val argument: Any?,
) : Supplier2<Any?> {
    override fun get(): Any? {
        return when (kind) {
            // For flash, a null FlashModel owner gives false; otherwise the result is true when
            // the EditFlashNode's flashModel is not the same as it.
            0 -> {
                val owner = owner as FlashModel?
                val ralriLio = argument as EditFlashNode
                owner != null && !ralriLio.flashModel.isTheSameAsAno(owner)
            }

            // Perspective compares with isTheSameAsAno; any other kind compares the mask node's
            // tuneModel through isRenderSameAs.
            1 -> {
                val owner = owner as PerspectiveRenderNode
                val model = (argument as PerspectiveModel)
                !owner.perspectiveModel.isTheSameAsAno(model)
            }

            else -> {
                val owner = owner as SelneTroMaskNode
                val model = (argument as TuneSelneTroModel)
                !owner.tuneModel.isRenderSameAs(model)
            }
        }
    }
}
