/*
 * Scrolls the VIP page's banner list to the right in small steps while the activity is at least
 * STARTED. `start` suspends inside `repeatOnLifecycle`, which creates a new `BannerAutoScroller`
 * each time the activity reaches STARTED and cancels it when it drops below. The scroller waits
 * for `DepthUtils.delay(70)` before each step.
 */
package com.weltetec.depthEditor.app.page.vip

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import depth.util.DepthUtils

class BannerAutoScrollStarter(private val activity: VipActivity) {

    suspend fun start() {
        activity.lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            BannerAutoScroller(activity).run()
        }
    }

    class BannerAutoScroller(private val activity: VipActivity) {

        suspend fun run() {
            if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) return

            DepthUtils.delay(70)
            while (true) {

                // While a drag is in progress no scroll is issued, but the loop still waits and
                // checks again.
                val isDragging = VipActivity.touchGestureListener.dragging
                if (!isDragging) {
                    val binding = activity.binding
                    if (binding != null) {
                        // At the right end of the list no scroll is issued and only the log line
                        // runs.
                        if (binding.rvBanner.canScrollHorizontally(1)) {
                            binding.rvBanner.smoothScrollBy(activity.dpSizeLazy.value.toInt(), 0)
                        }
                        Log.d("bannerdev", "startAutoScrollBanner: ")
                    }
                }
                // Without this check the loop ends only when `repeatOnLifecycle` cancels the
                // coroutine.
                if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) break

                DepthUtils.delay(70)
            }
        }
    }
}
