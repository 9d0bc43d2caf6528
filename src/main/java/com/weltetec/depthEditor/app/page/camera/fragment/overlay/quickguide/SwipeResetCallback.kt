package com.weltetec.depthEditor.app.page.camera.fragment.overlay.quickguide

class SwipeResetCallback(private val owner: CameraGuideController) : (Float) -> Unit {

    /**
     * Resets the swipe tracking so that a new swipe starts at the given x position.
     */
    override fun invoke(x: Float) {
        val listener = owner.swipeListener
        listener.offset = 0.0f
        // Re-arming lets one further page turn fire without a new down event.
        listener.triggered = true
        listener.lastX = x
    }
}
