/*
 * A Boolean-to-Boolean function that ignores its argument and always returns true.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ReturnTrueConstant : (Boolean) -> Boolean {
    override fun invoke(p1: Boolean): Boolean {
        return true
    }
}
