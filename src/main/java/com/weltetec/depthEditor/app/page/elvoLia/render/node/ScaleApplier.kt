/*
 * Runnable that sets a first-level preview node's strength to scale.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

class ScaleApplier(val node: ElvoLiaFirstLevelPreviewNode, val scale: Float): Runnable {
    override fun run() {
            node.strength= scale
    }
}
