/*
 * Gesture callbacks that drag a view vertically in raw screen coordinates and report a tap when
 * the finger lifts without having moved it. Down sets pressed; a cancel, a second finger or an
 * applied move clears it. So onUp calls onTap only for a clean single-finger press.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.chrismasPromotion

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import gesture.GestureAdapter
import app.base.PageNavigator
import depth.util.DepthUtils
import kotlin.math.abs

class DraggableTouchListener : GestureAdapter() {
    var lastY: Float = 0F
    var downY: Float = 0F
    val touchSlop: Int =
        ViewConfiguration.get(PageNavigator.Holder.instance.application).scaledTouchSlop
    var pressed: Boolean = false
    var onTap: (() -> Unit) = EmptyDragTapAction

    object EmptyDragTapAction : () -> Unit {
        override fun invoke() {

        }
    }

    override fun onCancel(x: Float, y: Float, event: MotionEvent, view: View) {
        pressed = false
    }

    override fun onDown(x: Float, y: Float, event: MotionEvent?, view: View) {
        if (event == null) return
        pressed = true
        lastY = event.rawY
        downY = event.rawY
    }

    override fun onUp(view: View, event: MotionEvent?, x: Float, y: Float, flag: Boolean) {
        if (event == null) return
        if (pressed) {
            onTap()
        }
        pressed = false
    }

    override fun onDrag(
        view: View?,
        event: MotionEvent?,
        x: Float,
        y: Float,
        dx: Float,
        dy: Float
    ) {
        if (event == null) return
        if (view == null) return
        // Moving starts only once the finger is touchSlop pixels from where it went down, and
        // smaller moves leave pressed set.
        if (abs(event.rawY - downY) < touchSlop) return
        val viewY = view.y
        // The view moves by the pointer's change since the last event: y 200, lastY 500 and rawY
        // 520 give newY 220.
        val newY = event.rawY - lastY + viewY
        //上边和下边都不能出屏幕
        if (lastY > 0 && newY > 0 && newY < DepthUtils.getScreenHeight() - view.height) {
            view.y = newY
            pressed = false
        }
        lastY = event.rawY
    }

    override fun onSecondDown(view: View, event: MotionEvent) {
        pressed = false
    }

    override fun onSecondUp(view: View, event: MotionEvent?) {
        if (event == null) return
        // A negative lastY makes the next drag skip the move and only resync lastY, so the view
        // does not jump after the second finger lifts.
        lastY = -10F
    }
}
