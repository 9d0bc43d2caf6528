package valvovel

import android.view.MotionEvent
import android.view.View
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.CanvasToolBtnsController
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneLuminanceMaskGestureController
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionController2
import com.weltetec.depthEditor.app.page.home.portraitRetouchTips.PortraitRetouchTipsPage
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment.ElvoLiaOverlayFragment

// Shared touch listener: [kind] selects how [target] handles the touch.
class TouchDispatcher(val target: Any, val kind: Int) : View.OnTouchListener {
    /**
     * Each kind expects its own target type, so a mismatched pair throws ClassCastException on the
     * first touch.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean =
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val page = target as MaskChoosePage
                page.gestureListener.onTouch(view, event)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val controller = target as CanvasToolBtnsController
                // Throws NullPointerException if pageState is not yet set.
                val state = controller.pageState!!
                // Runs on every event of the gesture, before the action is looked at.
                state.pageContext.serviceManager.gestureService.reset()
                val isUp =
                    when (event.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            // Opens the tracker on down; it is closed on up or cancel below, so
                            // each gesture opens and closes it once.
                            state.pageContext.serviceManager.touchTracker.begin()
                            val menuHub = state.pageContext.serviceManager
                            val maskEdit = menuHub.maskEditTab
                            if (maskEdit.visible) {
                                // Hides the mask only if it is shown and either the region panel
                                // is hidden or the state is disabled.
                                val hideMask =
                                    ((!menuHub.curveEditTab.visible || !state.enabled) &&
                                            maskEdit.currentMaskInfo.lanvaVoModel.showMask)
                                if (hideMask) {
                                    maskEdit.currentMaskInfo.lanvaVoModel.showMask = false
                                    // Focus event fires only when showMask actually flipped to
                                    // false.
                                    state.sendFocusEvent()
                                }
                            }
                            false
                        }
                        // Cancel ends tracking too, so a stolen gesture does not leave the tracker
                        // open.
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> true
                        else -> false
                    }
                if (isUp) {
                    state.pageContext.serviceManager.touchTracker.end()
                }
                // Always consumes the event, so the rest of the gesture keeps arriving here.
                true
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val controller = target as TuneLuminanceMaskGestureController
                val page = controller.state
                with(page) {
                    // Forces the mask visible on the mask edit tab before the touch is handed on.
                    if (this.pageContext.serviceManager.maskEditTab.isMaskEditTab())
                        this.pageContext.serviceManager.maskEditTab.currentMaskInfo.lanvaVoModel.showMask =
                            true
                    this.touchListener.onTouch(view, event)
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                (target as ChristmasPromotionController2.DragTouchListener).onTouch(view, event)
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                (target as PortraitRetouchTipsPage).pageTouchListener.onTouch(view, event)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                with(target as ElvoLiaOverlayFragment) {
                    this.sliderListener.onTouch(view, event)
                }
            }
        }
}
