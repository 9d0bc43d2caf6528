/*
 * Forwards a view's touch events to one of several gesture handlers, chosen by the integer type
 * passed at construction. Each branch casts target to the class that its type expects, so a
 * mismatched pair throws ClassCastException on the first touch. The returned consumed flag comes
 * from the handler in most branches but is fixed in types 3 and 4.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import android.view.MotionEvent
import android.view.View
import app.colorpick.MakeupPenGestureHolder
import app.colorpick.MakeupPenPage
import app.context.ThreadUtil
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.quickguide.CameraGuideController
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneHdActionRunnable
import com.weltetec.depthEditor.app.page.home.functionPanel.HomeFunctionPanelController
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.canvasArea.EnhancePreviewView
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.canvasFragment.ElvoLiaCanvasFragment
import solvovex.MaskOverlay

class DelegatingTouchListener(val target: Any, val type: Int) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (type) {
            0 -> (target as GestureCompat).gestureDetector.onTouch(v, event)
            1 -> (target as CameraGuideController.PageSwipeListener).onTouch(v, event)
            2 -> {
                // Throws if page is null; a null gestureDetector leaves the touch unconsumed.
                val page = (target as MakeupPenGestureHolder).page!! as MakeupPenPage
                page.gestureDetector?.onTouch(v, event) ?: false
            }
            3 -> {
                val overlay = target as MaskOverlay
                // Run the press action 300 ms after the finger goes down
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // The state is read when the finger goes down and handed to
                    // TuneHdActionRunnable along with 5; other actions post nothing.
                    val state = overlay.state
                    ThreadUtil.postDelayed(300L, TuneHdActionRunnable(state, 5))
                }
                // This branch never consumes the event, so the view's own touch handling still
                // runs.
                false
            }

            4 -> {
                val state = (target as EnhancePreviewView).state
                if (state != null) {
                    state.gestureListener.onTouch(v, event)
                }
                // Consumes every event, even when state is null and nothing handles it.
                true
            }

            5 -> {
                (target as HomeFunctionPanelController).touchListener.onTouch(v, event)
            }

            else -> {
                // Any other type value, such as 6 or -1, ends up here.
                val seekGestureHandler = target as ElvoLiaCanvasFragment.SeekGestureHandler
                seekGestureHandler.onTouch(v, event)
            }
        }
    }
}
