/*
 * Reports true when the preview node's useAltInput differs from the given flag.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

import pool.Supplier2

class ViewChangeSupplier(
    private val predict: CyriLixPreviewNode,
    private val ano: Boolean,
) : Supplier2<Any> {
    override fun get(): Any = predict.useAltInput != ano
}
