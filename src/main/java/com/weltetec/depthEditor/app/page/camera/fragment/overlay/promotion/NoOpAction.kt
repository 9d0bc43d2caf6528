/*
 * A function object that does nothing, passed where a completion callback is required.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
