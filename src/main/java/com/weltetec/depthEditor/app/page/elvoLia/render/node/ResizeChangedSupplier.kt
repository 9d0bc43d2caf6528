/*
 * Change check for ImgResizeNode: true when the submitted size differs from maxSize.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import pool.Supplier2

internal class ResizeChangedSupplier(
    private val owner: ImgResizeNode,
    private val size: Int,
) :
    Supplier2<Any> {
    override fun get(): Any {
        return owner.maxSize != size
    }
}
