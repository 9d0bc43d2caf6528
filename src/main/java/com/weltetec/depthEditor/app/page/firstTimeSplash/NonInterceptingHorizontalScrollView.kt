/*
 * A HorizontalScrollView that returns false from both intercept and touch handling, so it never
 * claims or consumes touches; they stay with its children or go back up to its parent.
 */
package com.weltetec.depthEditor.app.page.firstTimeSplash

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

class NonInterceptingHorizontalScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : HorizontalScrollView(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
