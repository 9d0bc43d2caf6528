package activitystack

import android.app.Application

/** Holds the activity-stack listener that the start-up installs. */
object ActivityRegistry {
    @JvmField
    var listener: Application.ActivityLifecycleCallbacks? = null
}
