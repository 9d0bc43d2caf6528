/*
 * Writes captured adjust values onto the owning node: the two arg sets through copyValueFrom, and
 * intensity and lut mode by plain assignment, matching the four fields AdjustCondition compares.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

internal class AdjustSetter(
    private val owner: ElvoLiaAdjustNode,
    private val copyAdjustRenderArgs: AdjustRenderArgs,
    private val newIntensity: Float,
    private val newLut: Int,
    private val subjectArgs: AdjustRenderArgs
) :
    Runnable {
    override fun run() {
        owner.currentArgs.copyValueFrom(copyAdjustRenderArgs)
        owner.intensity = newIntensity
        owner.lutMode = newLut
        owner.pendingArgs.copyValueFrom(subjectArgs)
    }
}
