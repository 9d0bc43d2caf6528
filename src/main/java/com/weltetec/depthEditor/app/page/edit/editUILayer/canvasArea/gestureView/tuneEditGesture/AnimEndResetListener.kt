/*
 * Ends the snap-back pan animation started by TuneBodyGesture.onGestureEnd: clearing animating2
 * lets later gesture ends run again, and a default event asks for a redraw.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService

class AnimEndResetListener(
    val gesture: TuneBodyGesture
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        gesture.animating2 = false
        GestureViewService.sendDefaultEvent()
    }
}
