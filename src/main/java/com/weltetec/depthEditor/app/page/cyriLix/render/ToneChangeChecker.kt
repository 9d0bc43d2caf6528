/*
 * Tells whether a node's tone state has moved away from a captured model, returning a Boolean
 * boxed in Any. Kind 0 compares a VelvaNixNode's retouchModel, and every other kind compares only
 * the mask of a PrinoNexNode's current model.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

import app.selneTro.PrinoNexNode
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.PrinoNexModel
import pool.Supplier2
import process.BaseProcessNode

/**
 * kind: 0 自动调色, 其他 局部调色蒙版。
 */
internal class ToneChangeChecker(
    private val owner: BaseProcessNode<*>,
    private val captured: Any,
    private val kind: Int,
) : Supplier2<Any> {
    override fun get(): Any = when (kind) {
        0 -> !(owner as VelvaNixNode).retouchModel.isTheSameAsAno(captured as SolvoVexModel)
        else -> !(owner as PrinoNexNode).currentModel.isTheSameMaskAs(captured as PrinoNexModel)
    }
}
