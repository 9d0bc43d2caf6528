package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.crop.EditGestureManager
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.CanvasToolBtnsController
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewHolder
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService

/**
 * The edit page's canvas area (activity_edit's canvasAreaView); the face gesture state reads its
 * size to place the crop rect. Its gesture overlay routes touches to the page's active gesture,
 * as the result page's canvas area routes them to its menu gesture; above it sit the canvas tool
 * buttons (undo/redo, compare and the menus' canvas buttons), driven by the page's preview guard.
 */
class CanvasAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Stays null until setState; onEvent changes no view while it is null. */
    @JvmField
    var state: EditGestureManager? = null

    @JvmField
    val gestureListeners = GestureViewHolder<GestureViewService>()

    @JvmField
    val toolBtnsController = CanvasToolBtnsController()

    /** Only stores the reference; the overlay updates on the next onEvent. */
    fun setState(state: EditGestureManager) {
        this.state = state
    }

    fun onEvent(event: Event) {
        val gestures = state ?: return
        // The same priority the page uses for its first focus: face, body, reshape, the masks,
        // else the filter gesture.
        gestureListeners.gestureView = gestures.findActiveGesture()
        gestureListeners.bindToLayout(event, this)
        toolBtnsController.pageState = gestures.previewGuard
        toolBtnsController.refresh(this)
    }
}
