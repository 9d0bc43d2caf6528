package com.weltetec.depthEditor.app.page.cyriLix.render

import process.BaseProcessNode

class FlagSetterTask(
    private val node: BaseProcessNode<*>,
    private val value: Boolean,
    private val target: Int,
) : Runnable {
    override fun run() {
        // Target 0 sets useAltInput and needs a CyriLixPreviewNode. Any other target sets
        // autoRelease on any node.
        when (target) {
            0 -> (node as CyriLixPreviewNode).useAltInput = value
            else -> {
                node.autoRelease = value
            }
        }
    }
}
