package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import android.view.MotionEvent
import android.view.View
import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.PromotionDragTouchListener
import com.weltetec.depthEditor.app.page.home.bottomPanel.HomeBottomPanel
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionController2
import gesture.GestureAdapter
import app.longpress.LongPressTipsController
import app.valvovel.ui.ValvoVelSideBar

/**
 * Forwards touch events to the handler selected by [mode].
 */
class DelegatingTouchListener(
    private val target: Any,
    private val mode: Int
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // mode decides how target is cast; a mismatch throws ClassCastException on the first
        // touch. Modes 2 and 4 return false so the view still gets the event; any mode above 6
        // goes to a GestureAdapter, as mode 3.
        return when (mode) {
            0 -> (target as BraviNorPanel).gestureListener.onTouch(v, event)
            1 -> (target as PromotionDragTouchListener).onTouch(v, event)
            2 -> (target as LongPressTipsController).state.setVisible(false).let { false }
            3 -> (target as GestureAdapter).onTouch(v, event)
            4 -> {
                (target as ValvoVelSideBar).state.isActive = false
                PageNavigator.dispatchCloseEvent()
                false
            }
            5 -> (target as HomeBottomPanel).swipeListener!!.onTouch(v, event)
            6 -> (target as ChristmasPromotionController2.DragTouchListener)
                .onTouch(v, event)
            else -> (target as GestureAdapter).onTouch(v, event)
        }
    }
}
