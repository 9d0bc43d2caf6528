package tasks

import com.weltetec.depthEditor.app.page.firstTimeSplash.BaseFirstTimeSplashPageContext

/**
 * Kind 8: the first-time splash posts this when less than 1000 ms have passed since the last
 * step showed; after the rest of the wait it tries the home step again.
 */
class DelayedAction(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            8 -> (target as BaseFirstTimeSplashPageContext).scheduleGoToHome()
        }
    }
}
