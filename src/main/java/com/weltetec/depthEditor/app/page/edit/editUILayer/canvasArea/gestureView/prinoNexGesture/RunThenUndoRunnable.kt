package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.prinoNexGesture

import com.weltetec.depthEditor.app.page.Event

/**
 * Redo callback of a point edit: selects the edited point again, runs the follow-up (such as
 * re-placing the point's view) and refreshes the page.
 */
class RunThenUndoRunnable(
    private val pointId: Long,
    private val controller: PrinoNexController,
    private val next: Runnable?,
) : Runnable {
    override fun run() {
        controller.setSelectedPointId(pointId)
        next?.run()
        controller.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
    }
}
