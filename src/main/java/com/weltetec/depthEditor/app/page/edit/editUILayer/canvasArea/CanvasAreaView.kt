package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.crop.EditGestureManager
import app.makeup.ClickHandler
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.CanvasToolBtnsController
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.DepthPreviewGestureController
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureTouchListener
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewHolder
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService
import com.weltetec.depthEditor.databinding.PageEditCanvasAreaDepthPreviewGestureViewContentBinding

/**
 * The edit page's canvas area (activity_edit's canvasAreaView); the face gesture state reads its
 * size to place the crop rect. Its gesture overlay routes touches to the page's active gesture,
 * as the result page's canvas area routes them to its menu gesture; above it sit the canvas tool
 * buttons (undo/redo, compare and the menus' canvas buttons), driven by the page's preview guard.
 * While the canvas shows the depth preview (the aperture menu's depth block), the depth preview's
 * content lies between the two: it takes the canvas's touches and holds the depth fix button.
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

    @JvmField
    val depthPreviewController = DepthPreviewGestureController()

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
        showDepthPreview(gestures)
        toolBtnsController.pageState = gestures.previewGuard
        toolBtnsController.refresh(this)
    }

    /** Adds the depth preview's content once its gestures apply (canDoGesture), and removes it after. */
    private fun showDepthPreview(gestures: EditGestureManager) {
        val controller = depthPreviewController
        controller.state = gestures.depthPreviewState
        val content = controller.binding
        if (!gestures.depthPreviewState.canDoGesture()) {
            if (content != null) {
                removeView(content.root)
                controller.binding = null
            }
            return
        }
        if (content == null) {
            val inflated = PageEditCanvasAreaDepthPreviewGestureViewContentBinding.inflate(LayoutInflater.from(context), this, false)
            // Under the tool buttons, which are added later or already stand above.
            val toolBtns = toolBtnsController.binding?.root
            addView(inflated.root, if (toolBtns == null) childCount else indexOfChild(toolBtns))
            inflated.root.setOnTouchListener(GestureTouchListener(controller.listener, 0))
            inflated.ivAdjustDepth.setOnClickListener(ClickHandler(controller, 2))
            inflated.rlSubject.setOnClickListener(ClickHandler(controller, 2))
            controller.binding = inflated
        }
    }
}
