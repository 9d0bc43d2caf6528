/*
 * Keeps a transparent, full-size touch-catching view on a ConstraintLayout while the view state
 * says show, and removes it otherwise. Its touches go to an OverlayTouchListener built with this
 * overlay.
 */
package app.overlay

import app.touch.OverlayTouchListener
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel

class CameraTouchOverlay {
    var presenter: CameraViewModel? = null
    var overlayView: View? = null

    fun update(cl: ConstraintLayout, viewState: BaseShowViewState) {
        if (!viewState.show) {
            overlayView?.let {
                cl.removeView(it)
            }
            overlayView = null
            return
        }

        // The view is created only once, so repeated show states reuse it.
        if (overlayView == null) {
            overlayView = View(cl.context).also { view ->
                val layoutParam = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                cl.addView(view, layoutParam)
                view.setOnTouchListener(
                    OverlayTouchListener(this, 2)
                )
            }
        }
    }
}
