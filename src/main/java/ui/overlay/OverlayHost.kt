/*
 * Creates the blocking view lazily on the first show state and removes it on a hide state.
 * overlayView keeps the single instance between calls, so repeated show states reuse it and
 * repeated hides do nothing. The same parent must be passed on hide for the removal to take
 * effect.
 */
package ui.overlay

import app.touch.OverlayTouchListener
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEventInterceptViewState

/** Adds a full-size view on top of the parent that takes all touches while the state asks for it. */
class OverlayHost {

    var overlayView: FrameLayout? = null

    fun updateOverlayVisibility(parent: ConstraintLayout, state: CameraEventInterceptViewState) {
        if (state.show) {
            if (overlayView == null) {
                val fl = FrameLayout(parent.context)
                overlayView = fl
                // Added as the last child, so it is drawn above the earlier children and offered
                // touches before them; layout params are set after adding.
                parent.addView(fl)
                fl.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
                fl.setOnTouchListener(OverlayTouchListener(0))
            }
        } else {
            overlayView?.let {
                parent.removeView(it)
                overlayView = null
            }
        }
    }
}
