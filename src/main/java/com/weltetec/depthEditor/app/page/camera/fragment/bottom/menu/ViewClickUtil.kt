package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import android.view.View
import java.util.WeakHashMap

/**
 * Click throttle of the DSLR bottom area: its listeners return early while canTriggerClick is true.
 */
object ViewClickUtil {
    private val lastClickTimes = WeakHashMap<View, Long>()

    /**
     * True when this view was clicked less than [interval] ms ago, so the click is dropped. Otherwise
     * the click is recorded and false is returned.
     */
    fun canTriggerClick(view: View, interval: Long): Boolean {
        val now = System.currentTimeMillis()
        val last = lastClickTimes[view]
        if (last != null && now - last < interval) return true
        lastClickTimes[view] = now
        return false
    }
}
