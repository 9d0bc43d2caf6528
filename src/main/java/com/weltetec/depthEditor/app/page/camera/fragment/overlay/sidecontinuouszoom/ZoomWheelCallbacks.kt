package com.weltetec.depthEditor.app.page.camera.fragment.overlay.sidecontinuouszoom

import android.view.View
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import app.view2.DialListener

class ZoomWheelCallbacks(private val controller: SideZoomController) : DialListener {

    /**
     * Hides the zoom wheel and shows the zoom items.
     */
    override fun onDragStart() {
        controller.binding?.apply {
            zoomSemicircleView.visibility = View.GONE
            clZoomItem.visibility = View.VISIBLE
        }
    }

    /**
     * Dispatches the new zoom value to the view model.
     */
    override fun onAngleChanged(angle: Float) {
        // The dial angle is dispatched unchanged as the zoom value.
        controller.viewModel.dispatch(CameraAction3.SetZoomEvent(angle))
    }

    /**
     * Cancels the pending hiding of the zoom wheel.
     */
    override fun onDragEnd() {
        // Only the timer is cancelled. The views stay as onDragStart left them until the next
        // showZoomWheel.
        controller.hideJob?.cancel(null)
    }

    /**
     * Shows the zoom wheel.
     */
    override fun onReset() {
        controller.showZoomWheel()
    }
}
