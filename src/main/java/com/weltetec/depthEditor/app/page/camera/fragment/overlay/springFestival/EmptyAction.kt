package com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival

/**
 * Empty action.
 */
object EmptyAction : () -> Unit {

    /**
     * A no-op callback; invoking it has no effect.
     */
    override fun invoke() {
        // Do Nothing
    }

}
