package com.weltetec.depthEditor.app.serviceManager

/**
 * Build switches. This is a release build: the debug switches are off, so no debug path runs and
 * nothing is unlocked by them.
 */
object ServiceConfig {
    const val enabled = false
    const val debug = false
    const val debugMode = false
    const val debugEnabled = false
    const val forceUnlocked = false

    /** Toggled from the debug panel. */
    @JvmField
    var followSystem = false

    @JvmField
    var applyDebugParams = false
}
