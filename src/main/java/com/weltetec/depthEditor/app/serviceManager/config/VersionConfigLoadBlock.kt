package com.weltetec.depthEditor.app.serviceManager.config

import app.base.PageNavigator
import com.weltetec.depthEditor.app.serviceManager.config.bean.AppConfigVersion
import dispatch.DispatchRunnable
import kotlinx.coroutines.CoroutineScope
import versionconfig.VersionConfigHolder

/**
 * The splash's app-config-version load: asks AppConfigVersionManager for the version, starting its
 * load (the one ConfigFetchCallback starts) when none is known or running, and keeps the answer in
 * the holder's pendingResult.
 */
internal class VersionConfigLoadBlock(
    private val holder: VersionConfigHolder,
    arg1: Any?,
    arg2: Any?,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val manager = AppConfigVersionManager.getInstance()
        val known = manager.appConfigVersion
        if (known != null) {
            holder.pendingResult = known
            return
        }
        manager.pendingCallbacks.add(ResultCallback<AppConfigVersion> { holder.pendingResult = it })
        // Only the first caller starts the load; later ones wait for its answer.
        if (!manager.loading) {
            manager.loading = true
            val localPath = PageNavigator.Holder.instance.application.filesDir.toString() + "/config/app_config_version.json"
            manager.executor.execute(DispatchRunnable(manager, 9, localPath, "config/app_config_version.json"))
        }
    }
}
