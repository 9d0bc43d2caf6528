package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView

/**
 * Stateless lens-click handler that ignores the id it is given.
 */
object IgnoreLensClickAction : (Int) -> Unit {
    override fun invoke(
            p1: Int
    ) {

    }
}
