package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Actions a camera overlay layer sends its view model: the forbid-event layer's click case sends
 * Dismiss. Nothing in the tree handles it.
 */
sealed interface OverlayAction {
    object Dismiss : OverlayAction
}
