/*
 * Passes callbacks from the manual boob control to the shared TuneBodyGesture held by the view
 * holder; drags go to applyBoob, which stores the values and requests a redraw.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService
import com.weltetec.depthEditor.app.page.edit.views.manual.ManualBoobView

class ManualBoobListener(
    val host: TuneBodyGestureViewHolder
) : ManualBoobView.ManualBoobListener {
    override fun onBoobStart() {
        val gesture = host.state
        gesture.gestureEnded = true
        gesture.boobActive = false
        GestureViewService.sendDefaultEvent()
    }

    override fun onBoobDrag(x: Float, y: Float, rad: Float, isStart: Boolean) {
        // rad is passed through as the boob strength.
        host.state.applyBoob(x, y, rad, isStart)
    }
}
