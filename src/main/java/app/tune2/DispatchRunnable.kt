package app.tune2

import app.page.overlay.SkyModelLoadingAnimator
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionDialog

/**
 * Runs one step on [target], chosen by [kind]. The first commit shows the job of kinds 4 and 8
 * only; its other kinds (1, 13, 16, 17, 21, and 22 that the video player's release posts with
 * its listeners) name no step here and run nothing.
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // The loading text animator keeps ticking through posted runnables until stopped.
            4 -> (target as SkyModelLoadingAnimator).tick()
            // The Christmas dialog's timer refreshes the time left on the main thread.
            8 -> (target as ChristmasPromotionDialog<*>).updateTimeLeft()
        }
    }
}
