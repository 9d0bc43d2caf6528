/*
 * Change check for submitAdjustArgs. It returns true when the main, subject or background args
 * (compared with isTheSameAsAno), the strength or the lutType differ from the node's current
 * values.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import pool.Supplier2

internal class ArgsChangedSupplier(
    private val owner: AdjustNode,
    private val args: AdjustRenderArgs,
    private val strength: Float,
    private val lutType: Int,
    private val subjectArgs: AdjustRenderArgs,
    private val bgArgs: AdjustRenderArgs,
) :
    Supplier2<Any> {
    override fun get(): Any {
        return !owner.mainArgs.isTheSameAsAno(args) || owner.strength != strength ||
                owner.lutType != lutType || !owner.subjectArgs.isTheSameAsAno(subjectArgs) ||
                !owner.bgArgs.isTheSameAsAno(bgArgs)
    }
}
