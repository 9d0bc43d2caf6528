package versionconfig

import com.weltetec.depthEditor.app.serviceManager.config.bean.AppConfigVersion
import kotlinx.coroutines.CoroutineScope
import scope.PrjFileHelper

/**
 * The app config version that the splash loads at start-up (VersionConfigLoadBlock): the load runs
 * through AppConfigVersionManager, and the version read is kept in pendingResult.
 */
object VersionConfigHolder {
    val instance: VersionConfigHolder get() = this

    /** The version of the last load; null until a load has answered. */
    var pendingResult: AppConfigVersion? = null

    /** Main scope: the manager's pending callbacks are touched on the main thread only. */
    val scope: CoroutineScope = PrjFileHelper.newMainScope()
}
