/*
 * Switches the side zoom from the semicircle wheel to the item row as soon as the view is touched,
 * without consuming the event.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.sidecontinuouszoom

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

class ZoomTouchListener(private val owner: SideZoomController) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (view != null && event != null) {
            owner.binding?.apply {
                zoomSemicircleView.visibility = View.GONE
                clZoomItem.visibility = View.VISIBLE
            }
        }
        // Returning false leaves the event to the view's own touch handling.
        return false
    }
}
