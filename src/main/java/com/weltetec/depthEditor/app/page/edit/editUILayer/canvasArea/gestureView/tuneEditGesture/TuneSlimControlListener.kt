/*
 * Forwards slim-control drags to the holder's state and, when a drag ends, marks the overlay for a
 * bounds refresh.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService
import com.weltetec.depthEditor.app.page.edit.views.manual.ManualSlimControlView

class TuneSlimControlListener(val owner: TuneBodyGestureViewHolder) : ManualSlimControlView.ManualSlimListener {

    override fun onSlimDrag(active: Boolean, x1: Float, y1: Float, x2: Float, y2: Float, radius: Float) {
        owner.state.applySlim(active, x1, y1, x2, y2, radius)
    }

    /**
     * Clears slimActive and sends the default event, so the next refreshView can push fresh
     * bounds.
     */
    override fun onSlimEnd() {
        owner.state.needsRefresh = true
        owner.state.slimActive = false
        GestureViewService.sendDefaultEvent()
    }
}
