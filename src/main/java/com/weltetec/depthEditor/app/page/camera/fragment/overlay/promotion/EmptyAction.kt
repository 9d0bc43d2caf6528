/*
 * A no-op callback for code that requires a () -> Unit.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
