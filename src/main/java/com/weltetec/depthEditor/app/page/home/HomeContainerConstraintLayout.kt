/*
 * A ConstraintLayout that lets a swappable TouchHandler decide touch interception and consumption;
 * the default handler returns false for both, so the layout never consumes touches in onTouchEvent
 * itself.
 */
package com.weltetec.depthEditor.app.page.home

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

class HomeContainerConstraintLayout(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    /**
     * 触摸事件响应处理
     */
    var homeContainerOp: TouchHandler = NoOpHomeContainerOp()

    /**
     * Intercepts if either ConstraintLayout's own logic or the handler's onTouchUp says so;
     * because of short-circuiting, onTouchUp is not called when super already intercepts.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) =
        super.onInterceptTouchEvent(ev) || homeContainerOp.onTouchUp(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // super still runs for its side effects, but its result is dropped, so consumption depends
        // only on onTouchDown.
        super.onTouchEvent(ev)
        return homeContainerOp.onTouchDown(ev)
    }

    class NoOpHomeContainerOp : TouchHandler {
        override fun onTouchDown(ev: MotionEvent?): Boolean {
            return false
        }

        override fun onTouchUp(ev: MotionEvent?): Boolean {
            return false
        }
    }

}
