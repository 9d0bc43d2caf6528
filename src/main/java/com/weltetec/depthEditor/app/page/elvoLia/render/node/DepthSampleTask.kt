/*
 * Samples the depth node at (x, y) on whichever thread runs it, then posts the result, possibly
 * null, to the callback on the main thread.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import app.dispatch6.CallbackTask
import util.MainThread

class DepthSampleTask(private val node: ElvoLiaDepthNode,
    private val x:Float,
    private val y:Float,
    private val callback: (Float?) -> Unit
): Runnable {
    override fun run() {
        val sample = node.sampleDepth(x, y)
        MainThread.post(CallbackTask(19,callback, sample))
    }


}
