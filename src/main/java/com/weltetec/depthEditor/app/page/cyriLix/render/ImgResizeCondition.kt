/*
 * Returns true when the captured size differs from the resize node's targetSize; ImgResizeSetter
 * writes that same value.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

import pool.Supplier2

internal class ImgResizeCondition(
    private val owner: ImgResizeNode,
    private val newValue: Int
) :
    Supplier2<Boolean> {
    override fun get(): Boolean {
        return owner.targetSize != newValue
    }
}
