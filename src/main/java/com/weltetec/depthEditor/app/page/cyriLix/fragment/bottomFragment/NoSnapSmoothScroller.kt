package com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Used by collectSelectedName. It only overrides l() to return -1.
 */
class NoSnapSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    override fun l(): Int {
        return -1
    }
}
