/*
 * A RecyclerView that reports press (true) and release (false) to userScrollConsumer and can
 * swallow a gesture on request. After setCancelTouchEventCondition(true), the next intercepted
 * event is stolen: it sets touchConsumed and disarms the condition. From then on onTouchEvent
 * returns true for every event while touchConsumed stays set. Nothing in this class clears
 * touchConsumed.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import pool.Consumer

class BraviNorPanelRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    var touchConsumed = false
    private var cancelTouchEventCondition = false
    var userScrollConsumer: Consumer<in Boolean>? = null

    fun setCancelTouchEventCondition(cancel: Boolean) {
        cancelTouchEventCondition = cancel
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // The stolen event returns before the switch, so it is not reported as a press or release
        // here.
        if (cancelTouchEventCondition) {
            touchConsumed = true
            cancelTouchEventCondition = false
            return true
        }
        // Only DOWN (true) and UP/CANCEL (false) are reported.
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val consumer = this.userScrollConsumer
                consumer?.accept(true)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val consumer = this.userScrollConsumer
                consumer?.accept(false)
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Events handled here bypass onInterceptTouchEvent, so release is reported here too.
        if (e.actionMasked == MotionEvent.ACTION_UP || e.actionMasked == MotionEvent.ACTION_CANCEL) {
            this.userScrollConsumer?.accept(false)
        }
        if (touchConsumed) {
            return true
        }
        return super.onTouchEvent(e)
    }
}
