package app.depth.task

import analytics.ThreadUtils
import app.log.DelayedRefreshTask
import app.preview.PreviewController
import com.prilaren.vavcomposition.serialframes.SerialFramesView
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.continuousButtonFlickerView.ContinuousButtonFlickerView

/**
 * One step of a timed loop, chosen by [kind], carrying a time [value] for [target]: the continuous
 * button's flicker (1, its cycle start), the delayed refresh's 1000 ms wait (2), a preview frame
 * notice (4), the serial frames view's next frame (5, its position in microseconds).
 */
class FlickerTick(val kind: Int, val value: Long, val target: Any?) : Runnable {

    override fun run() {
        when (kind) {
            1 -> (target as ContinuousButtonFlickerView).advanceFlicker(value)
            2 -> {
                val task = target as DelayedRefreshTask
                // A refresh made during the wait moves startTime, so the lock holds until the
                // latest wait of value ms is over.
                val left = value - (System.currentTimeMillis() - task.startTime)
                if (left > 0) {
                    ThreadUtils.postDelayed(left, this)
                } else {
                    task.unlock()
                }
            }
            4 -> (target as PreviewController.PlaybackListener).onFrame()
            5 -> {
                val view = target as SerialFramesView
                view.seekTo(value)
                view.scheduleNextFrame()
            }
            // 3 (the filter page's collect tip, value ms after it shows): its caller's state
            // fields are not settled.
            3 -> {}
            else -> throw UnsupportedOperationException("FlickerTick kind $kind")
        }
    }
}
