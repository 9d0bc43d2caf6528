/*
 * Routes touch events by the integer kind to a target of matching type. The Boolean result tells
 * Android whether the event is consumed. Kinds 1 and 3 return false, so the view's other handling
 * still runs. Kind 5 returns true for every event, and the other kinds return whatever their
 * target returns. Kind 3 pauses a banner's auto-scroll timer while a finger is down and starts a
 * fresh timer on release. Kind 5 shows a comparison view while the finger is held.
 */
package app.ui.click

import android.view.MotionEvent
import android.view.View
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.springFestival.DragToDismissListener
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.view.BannerAutoScrollTask
import com.weltetec.depthEditor.app.page.camera.view.PurchaseBannerController
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.canvasFragment.ElvoLiaCanvasFragment
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.ImageEnhanceActivity
import app.page.flare.RadialCenterGestureLayer
import app.depth.presetsave.PresetSaveTipHolder
import java.util.Timer

/**
 * Shared [View.OnTouchListener]; [kind] selects which touch action runs
 * against [target].
 */
class TouchHandler(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean = when (kind) {
        1 -> {
            (target as PresetSaveTipHolder).viewModel.dispatch(CameraAction3.TouchStarted)
            // Returning false leaves the touch unconsumed.
            false
        }
        2 -> (target as DragToDismissListener).onTouch(view, event)
        3 -> {
            val controller = target as PurchaseBannerController
            // Throws if the event is null. MOVE and other actions leave the timer untouched.
            val actionMasked = event!!.actionMasked
            if (actionMasked != MotionEvent.ACTION_DOWN) {
                if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                    // The old timer is cancelled before it is replaced, so only one auto-scroll
                    // timer runs. A new Timer is needed because a cancelled java.util.Timer cannot
                    // schedule again.
                    controller.timer?.cancel()
                    val timer = Timer()
                    controller.timer = timer
                    // Resume auto-scrolling every three seconds once the touch ends.
                    timer.scheduleAtFixedRate(BannerAutoScrollTask(controller), 3000L, 3000L)
                }
            } else {
                // A press stops auto-scrolling for the length of the touch.
                controller.timer?.cancel()
            }
            false
        }
        4 -> (target as RadialCenterGestureLayer).touchListener.onTouch(view, event)
        5 -> {
            val activity = target as ImageEnhanceActivity
            when (event!!.actionMasked) {
                // Pressing shows the original over the whole preview (split ratio 1) and releasing
                // hides it (ratio 0); both steps are skipped in the original view mode (0).
                MotionEvent.ACTION_DOWN -> {
                    // Throws if the activity has no page context.
                    val pageContext = activity.pageContext!!
                    if (pageContext.viewMode != 0) {
                        pageContext.touchComparing = true
                        pageContext.pageHostBinder.helper.initialScale = 1.0f
                        pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val pageContext = activity.pageContext!!
                    if (pageContext.viewMode != 0) {
                        pageContext.touchComparing = false
                        pageContext.pageHostBinder.helper.initialScale = 0.0f
                        pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                    }
                }
                else -> Unit
            }
            // Every event is consumed, including ignored ones such as MOVE, so the rest of the
            // gesture keeps arriving here.
            true
        }
        else -> (target as ElvoLiaCanvasFragment.SeekGestureHandler).onTouch(view, event)
    }
}
