/*
 * Contract for handling touch-down and touch-up events, each returning a Boolean.
 */
package com.weltetec.depthEditor.app.page.home

import android.view.MotionEvent

interface TouchHandler {
    fun onTouchDown(ev: MotionEvent?): Boolean
    fun onTouchUp(ev: MotionEvent?): Boolean
}
