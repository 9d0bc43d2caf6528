/*
 * Intercepts upward drags in this panel layout from its children, unless the supplied check
 * reports that a child can still scroll vertically, in which case events pass down.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

class CameraColorPanelContainer (
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs) {
    var lastTouchY = 0f
    var verticalScrollAndNotIntercept: (() -> Boolean)? = null

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return false
        if (verticalScrollAndNotIntercept?.invoke() == true) {
            // 当纵向可以滚动时，表明子View可能需要接收touch事件，返回false向下传递
            return false
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                // Each move is compared with the previous event: down at 100 then a move to 94
                // intercepts, while a move to 97 only resets the baseline, so steps of 5 px or
                // less never intercept.
                if (lastTouchY - ev.y > 5) {
                    return true
                } else {
                    lastTouchY = ev.y
                }
            }
        }
        return false
    }
}
