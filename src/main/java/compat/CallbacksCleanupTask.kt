package compat

import android.app.Application

/** Unregisters the recreate callbacks after the relaunch. */
class CallbacksCleanupTask(
    private val application: Application,
    private val callbacks: ActivityRecreateHelper.RecreateCallbacks
) : Runnable {
    override fun run() {
        application.unregisterActivityLifecycleCallbacks(callbacks)
    }
}
