/*
 * Timer task holding a ContinuousShootController. Each run wraps that controller in a
 * TagDispatchRunnable with argument 8 and hands it to ThreadUtils.post instead of acting on the
 * Timer's thread.
 */
package app.camera.control

import analytics.ThreadUtils
import app.dispatch5.TagDispatchRunnable
import java.util.TimerTask

class DelayedCaptureTask : TimerTask {
    val controller: ContinuousShootController

    companion object {
        const val INITIAL_STATE = 0
    }

    constructor(controller: ContinuousShootController) : super() {
        this.controller = controller
    }

    override fun run() {
        ThreadUtils.post(
            TagDispatchRunnable(
                controller,
                8
            )
        )
    }
}
