/*
 * Returns a Boolean boxed as Any that is true when the submitted model differs or the intensity is
 * not nearlyEquals to the node's current one.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel
import geometry2.GeometryUtils
import pool.Supplier2

class SolvoVexChangeCheck(val node: ElvoLiaVelvaNixNode, val model: SolvoVexModel, val intensity: Float) :
    Supplier2<Any> {
    override fun get(): Any {
        return !node.retouchModel.isTheSameAsAno(model) || !GeometryUtils.nearlyEquals(intensity, node.intensity)
    }
}
