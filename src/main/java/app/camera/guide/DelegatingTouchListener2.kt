/*
 * Sends a view's touch events to one of four gesture listeners chosen by kind: 0, 1 and 2 forward
 * to GestureAdapter, BraviNorPanel or PrinoNexController and return their result, and any other
 * kind goes to the listener held by LanvaVoCanvasHolder's state.
 */
package app.camera.guide

import android.view.MotionEvent
import android.view.View
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.prinoNexGesture.PrinoNexController
import gesture.GestureAdapter
import lanvavo.LanvaVoCanvasHolder

class DelegatingTouchListener2(val target: Any, val kind: Int) : View.OnTouchListener {
    
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (kind) {
            0 -> (target as GestureAdapter).onTouch(v, event)
            1 -> (target as BraviNorPanel).gestureListener.onTouch(v, event)
            2 -> (target as PrinoNexController).mainGestureListener.onTouch(v, event)
            else -> {
                (target as LanvaVoCanvasHolder).state.gestureListener.onTouch(v, event)
                // This fallback branch always reports the event as consumed, whatever the inner
                // listener returns.
                true
            }
        }
    }
}
