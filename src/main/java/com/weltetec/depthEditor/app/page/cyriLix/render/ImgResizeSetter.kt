/*
 * Applies a submitted size by assigning it to the resize node's targetSize.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

internal class ImgResizeSetter(
    private val owner: ImgResizeNode,
    private val newValue: Int
) :
    Runnable {
    override fun run() {
        owner.targetSize = newValue
    }
}
