/*
 * Lets a view be dragged vertically while still reporting a plain tap. onDown records the start
 * point and marks a tap as pending. Once the finger passes the touch slop, onDrag moves the view
 * by the raw finger delta and drops the tap. onUp calls onTap only if the tap is still pending,
 * and a second finger cancels it.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.weltetec.depthEditor.app.App
import depth.util.DepthUtils
import gesture.GestureAdapter
import kotlin.math.abs

class PromotionDragTouchListener : GestureAdapter() {
    var lastRawY = 0f
    var downRawY = 0f
    var tapPending = false
    val touchSlop = ViewConfiguration.get(App.instance).scaledTouchSlop
    var onTap: () -> Unit = NoOpTapAction

    override fun onCancel(x: Float, y: Float, event: MotionEvent?, view: View?) {
        tapPending = false
    }

    override fun onDown(x: Float, y: Float, event: MotionEvent?, view: View?) {
        if (event == null) {
            return
        }
        tapPending = true
        lastRawY = event.rawY
        downRawY = event.rawY
    }

    override fun onDrag(view: View?, event: MotionEvent?, dx: Float, dy: Float, vx: Float, vy: Float) {
        if (event == null) {
            return
        }
        // Movement within touchSlop of the down point neither moves the view nor cancels the tap;
        // with an 8 px slop, a 5 px move returns here.
        if (abs(event.rawY - downRawY) < touchSlop.toFloat()) {
            return
        }
        if (view == null) {
            return
        }
        val endY = view.y
        val newY = endY + event.rawY - lastRawY
        // The new top must stay strictly between 0 and the screen height minus the view height;
        // with a 2000 px screen and a 200 px view, y stays within (0, 1800).
        if (lastRawY > 0f && newY > 0f && newY < (DepthUtils.getScreenHeight() - view.height).toFloat()) {
            view.y = newY
            tapPending = false
        }
        // Updated even when the move is rejected, so the next delta is measured from here.
        lastRawY = event.rawY
    }

    override fun onUp(view: View?, event: MotionEvent?, x: Float, y: Float, flag: Boolean) {
        if (event == null) {
            return
        }
        if (tapPending) {
            onTap()
        }
        tapPending = false
    }

    override fun onSecondDown(view: View?, event: MotionEvent?) {
        tapPending = false
    }

    override fun onSecondUp(view: View?, event: MotionEvent?) {
        if (event == null) {
            return
        }
        // a negative value makes the next move skip repositioning
        lastRawY = -10f
    }

    object NoOpTapAction : () -> Unit {
        override fun invoke() {

        }
    }
}
