package com.weltetec.depthEditor.app.page.melmemex

import app.func.Utils2

/**
 * The render graph's walk over a node's dependents (BaseProcessContext.forEachNode, kind 7): every
 * dependent is recursed into before the consumer sees the direct ones, the reverse direction of
 * SwitchConsumer's walk over inputs. A mismatched state, next or o throws ClassCastException.
 */
class TermsConsumer(
    private val kind: Int,
    private val state: Any?,
    private val next: Any?,
) : pool.Consumer<Any?> {
    override fun accept(o: Any?) {
        val ctx = state as process.BaseProcessContext
        @Suppress("UNCHECKED_CAST")
        val consumer = next as pool.Consumer<Any?>
        val node = o as app.render.graph.GraphNode<*>
        val deps = node.dependents
        Utils2.forEach(deps, TermsConsumer(kind, ctx, consumer))
        Utils2.forEach(deps, consumer)
    }
}
