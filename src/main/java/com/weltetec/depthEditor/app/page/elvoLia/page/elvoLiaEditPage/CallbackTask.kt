/*
 * Runnable that hands its callback either a fresh ElvoLiaJumpCallBack with no project model (mode
 * 0) or null (any other mode).
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

class CallbackTask(
    private val mode: Int,
    private val callback: (ElvoLiaJumpCallBack?) -> Unit
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> callback.invoke(ElvoLiaJumpCallBack())
            else -> callback.invoke(null)
        }
    }
}
