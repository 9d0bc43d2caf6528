/*
 * Compares four captured adjust values with the ones the owning node holds and returns true when
 * at least one differs; AdjustSetter writes the same four values onto the same node fields.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import pool.Supplier2

internal class AdjustCondition(
    private val owner: ElvoLiaAdjustNode,
    private val args: AdjustRenderArgs,
    private val newIntensity: Float,
    private val newLut: Int,
    private val subjectArgs: AdjustRenderArgs
) :
    Supplier2<Boolean> {
    override fun get(): Boolean {
        return !owner.currentArgs.isTheSameAsAno(args) ||
                owner.intensity != newIntensity ||
                owner.lutMode != newLut ||
                !owner.pendingArgs.isTheSameAsAno(subjectArgs)
    }
}
