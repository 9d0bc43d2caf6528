package com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Used by collectSelectedName on the horizontal beauty list. It only makes the horizontal snap
 * preference -1 (SNAP_TO_START).
 */
class NoSnapSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int {
        return -1
    }
}
