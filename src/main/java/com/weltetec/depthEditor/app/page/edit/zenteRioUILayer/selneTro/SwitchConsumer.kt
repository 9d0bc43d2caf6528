/*
 * Consumer whose behaviour depends on kind. Kind 0 posts a ThreeArgTaskRunnable built from the Int
 * result, 7, a BooleanRef and a CountDownLatch. Any other kind walks a GraphNode's dependencies
 * and passes ctx and consumer down unchanged. The casts throw if the arguments do not fit the
 * kind.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro

import analytics.ThreadUtils
import app.func.Utils2

class SwitchConsumer (
    private val kind: Int,
    private val state: Any?,
    private val next: Any?,
) : pool.Consumer<Any?> {
    override fun accept(o: Any?) {
        when (kind) {
            0 -> {
                val negOne = state as kotlin.jvm.internal.Ref.BooleanRef
                val latch = next as java.util.concurrent.CountDownLatch
                val result = o as Int?
                val task = androidx.camera.camera2.internal.compat.ThreeArgTaskRunnable(result, 7, negOne, latch)
                ThreadUtils.post(task)
            }
            else -> {
                val ctx = state as process.BaseProcessContext
                val consumer = next as pool.Consumer<Any?>
                val node = o as app.render.graph.GraphNode<*>
                val deps = node.dependencies
                // Each dependency first gets this same walk one level down, and then consumer, so
                // deeper dependencies reach consumer before shallower ones.
                Utils2.forEach(deps, SwitchConsumer(1, ctx, consumer))
                Utils2.forEach(deps, consumer)
            }
        }
    }
}
