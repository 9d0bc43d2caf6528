/*
 * Applies a submitAdjustArgs call to its AdjustNode. It copies the three arg sets into the node's
 * own instances with copyValueFrom and sets strength and lutType, and process later reads them.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

internal class ArgsCopyTask(
    private val owner: AdjustNode,
    private val argsCopy: AdjustRenderArgs,
    private val strength: Float,
    private val lutType: Int,
    private val subjectArgs: AdjustRenderArgs,
    private val bgArgs: AdjustRenderArgs,
) :
    Runnable {
    override fun run() {
        owner.mainArgs.copyValueFrom(argsCopy)
        owner.strength = strength
        owner.lutType = lutType
        owner.subjectArgs.copyValueFrom(subjectArgs)
        owner.bgArgs.copyValueFrom(bgArgs)
    }
}
