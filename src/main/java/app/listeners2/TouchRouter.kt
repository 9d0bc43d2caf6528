/*
 * Some kinds hand the event to an existing listener and return its result, while others update
 * state on the target: restarting a banner timer, tracking a downward drag, or flagging that the
 * user is touching. A target whose type does not match its kind fails the cast.
 */
package app.listeners2

import android.view.MotionEvent
import android.view.View
import app.depth.tutorial.FennoNiaController
import camera.overlay.tip.TipVideoSaveHolder
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.BannerAutoScrollTask
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseView
import com.weltetec.depthEditor.app.page.home.springFestivalPromotion.SpringFestivalPromotionHelper
import com.weltetec.depthEditor.app.page.purchase.PurchaseActivity
import gesture.GestureAdapter
import java.util.Timer

/**
 * Touch listener whose behavior is selected by [kind]; [target] is the object
 * the touches are handled for.
 */
class TouchRouter(val target: Any, val kind: Int) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (kind) {
            0 -> (target as CameraIntroducePage).swipeGestureListener.onTouch(v, event)
            // Only reports a touch start to the store, if one is present, and returns false so the
            // view still handles the event.
            1 -> { (target as TipVideoSaveHolder).store?.dispatch(CameraAction3.TouchStarted); false }
            2 -> {
                val purchaseView = target as PurchaseView
                // Auto-scroll stops while touched and restarts after release
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> { purchaseView.timer?.cancel() }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // Cancelling the old timer before replacing it stops earlier timers from
                        // scrolling alongside the new one after repeated releases.
                        purchaseView.timer?.cancel()
                        val newTimer = Timer()
                        purchaseView.timer = newTimer
                        // The first scroll comes 3000 ms after release, then one follows every
                        // 3000 ms.
                        newTimer.scheduleAtFixedRate(BannerAutoScrollTask(purchaseView), 3000L, 3000L)
                    }
                }
                false
            }
            3 -> (target as GestureAdapter).onTouch(v, event)
            5 -> {
                val controller = target as FennoNiaController
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // progress holds the y where the press began, and shown marks whether the
                        // finger has since moved down more than 5 px.
                        controller.progress = event.y
                        controller.shown = false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (event.y - controller.progress > 5f) {
                            controller.shown = true
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        // Fires on a downward drag of over 200 px or on a press that never moved
                        // down past 5 px; for example, a start of 100 and an end of 150 with shown
                        // set does not fire.
                        if (event.y - controller.progress > 200f || !controller.shown) {
                            controller.state.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                        }
                    }
                }
                // Returning true from ACTION_DOWN keeps the later MOVE and UP events coming to
                // this listener.
                true
            }
            6 -> (target as SpringFestivalPromotionHelper.DragGestureListener).onTouch(v, event)
            else -> {
                val purchaseActivity = target as PurchaseActivity
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> { purchaseActivity.pageContext.isUserTouching = true }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> { purchaseActivity.pageContext.isUserTouching = false }
                }
                false
            }
        }
    }
}
