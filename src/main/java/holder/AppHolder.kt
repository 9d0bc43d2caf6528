package holder

import android.app.Application

/** The application, set by the splash at startup. */
object AppHolder {
    @JvmField
    var application: Application? = null
}
