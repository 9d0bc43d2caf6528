package com.weltetec.depthEditor.app.serviceManager.config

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
        AppConfigVersionManager.getInstance().whenVersionKnown { holder.pendingResult = it }
    }
}
