package com.weltetec.depthEditor.app.page.camera.fragment.overlay.quickguide

import android.view.MotionEvent
import android.view.View
import page.reshape.ReshapeStateHolder
import app.page.tutorial.GestureTutorialOverlay

/**
 * kind picks how target is cast: 0 page swipe, 1 reshape, anything else tutorial overlay.
 * A mismatched pair throws ClassCastException.
 */
class GestureTouchListener(private val target: Any, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (kind) {
            0 -> (target as CameraGuideController.PageSwipeListener).onTouch(view, event)
            1 -> (target as ReshapeStateHolder).mState.reshapeCallback.onTouch(view, event)
            else -> {
                val receiver = target as GestureTutorialOverlay
                receiver.state.hide()
                // The tutorial deactivates on touch without consuming the event.
                false
            }
        }
    }
}
