/*
 * When run, copies a submitted retouch model and intensity into the node. It is the apply half of
 * submitRetouchData.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel

class SolvoVexApplyTask(val node: ElvoLiaVelvaNixNode, val model: SolvoVexModel, val intensity: Float) :
    Runnable {
    override fun run() {
        node.retouchModel.copyValue(model)
        node.intensity = intensity
    }
}
