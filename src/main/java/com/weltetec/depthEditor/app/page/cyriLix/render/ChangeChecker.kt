/*
 * Answers, as a Boolean boxed in Any, whether a node's live settings differ from a captured copy.
 * kind decides which node type and model are cast and compared, and a mismatched pairing throws
 * ClassCastException.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

import app.selneTro.CyneVelRenderNode
import app.velvanix.node.VelvaNixNode
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.CyneVelModel
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ElvoLiaFocusAndLensRenderNode
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import pool.Supplier2
import process.BaseProcessNode

/**
 * kind: 0 调节参数, 1 智能修图, 2 叠加层, 其他 光圈。
 */
internal class ChangeChecker(
    private val owner: BaseProcessNode<*>,
    private val captured: Any,
    private val kind: Int,
) : Supplier2<Any> {
    /**
     * Every branch negates a sameness check, so true means changed. Any kind outside 0 to 2, such
     * as 7 or -1, takes the aperture branch.
     */
    override fun get(): Any = when (kind) {
        0 -> !(owner as AdjustNode).renderArgs.isTheSameAsAno(captured as AdjustRenderArgs)
        1 -> !(owner as VelvaNixNode).model.isTheSameAsAno(captured as SolvoVexModel)
        2 -> {
            val node = owner as CyneVelRenderNode
            val model = captured as CyneVelModel
            node.overlayModel.isTheSameAs(model).not()
        }
        else -> !(owner as ElvoLiaFocusAndLensRenderNode).apertureModel.isTheSameAsAno(captured as ApertureModel)
    }
}
