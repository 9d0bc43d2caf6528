/*
 * Forwards a view's touch events to the gesture handling chosen by kind, so that one listener
 * class serves several screens. Most branches return whatever their delegate returns. Kind 1
 * ignores its delegate's answer and always reports the event as handled. The last branch first
 * shows the mask while a non-region mask is being edited, then decides whether the gesture
 * detector receives the event at all.
 */
package app.threads

import android.view.MotionEvent
import android.view.View
import bravonex.BravoNexPage
import bravonex.BravoNexView
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit.MaskEditTab
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.ValvoVelGestureHelper
import ralrilio.RalriLioClickHandler
import gesture.GestureAdapter

/**
 * kind picks the target type: 0 GestureAdapter, 1 RalriLioClickHandler, 2 GestureAdapter, 3
 * BravoNexView, any other value ValvoVelGestureHelper.
 */
class TouchListener(val target: Any, val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                return (target as GestureAdapter).onTouch(view, event)
            }

            1 -> {
                val handler = target as RalriLioClickHandler
                val state = handler.state
                state.gestureListener.onTouch(view, event)
                // Returning true no matter what the delegate did marks every event as handled, so
                // the view's own onTouchEvent never runs for these touches.
                return true
            }

            2 -> {
                // This behaves the same as kind 0, since both pass straight to the GestureAdapter.
                return (target as GestureAdapter).onTouch(view, event)
            }

            3 -> {
                val magnifierView = target as BravoNexView
                // The view's listener must be set and must be a BravoNexPage, or this
                // throws.
                val listener = magnifierView.listener!! as BravoNexPage
                return listener.gestureDetector.onTouch(view, event)
            }

            else -> {
                val helper = target as ValvoVelGestureHelper
                val gesture = helper.state
                val ctx: BaseEditPageContext = gesture.pageContext
                val maskEditTab: MaskEditTab = ctx.serviceManager.maskEditTab
                val isRegionMask = maskEditTab.isRegionMask()
                // This runs before the return decision below, so the mask is shown even for
                // touches that the detector then does not receive.
                if (maskEditTab.isMaskEditTab() && !isRegionMask) {
                    ctx.serviceManager.maskEditTab.currentMaskInfo.lanvaVoModel.showMask = true
                }
                // While comparing with the original (the active gesture shows the original image),
                // touches outside region masks are swallowed.
                return if (!isRegionMask &&
                    ctx.canvasArea.findActiveGesture().displayOrigImage
                ) {
                    false
                } else {
                    gesture.gestureDetector.onTouch(view, event)
                }
            }
        }
    }
}
