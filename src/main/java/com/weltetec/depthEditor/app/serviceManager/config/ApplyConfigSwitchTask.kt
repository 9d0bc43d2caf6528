package com.weltetec.depthEditor.app.serviceManager.config

import depth.util.DepthUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import util2.KeyValueStore

class ApplyConfigSwitchTask(
    private val downloadSuccessFileSet: Set<String?>,
) : suspend (CoroutineScope) -> Unit {

    /** Runs as the coroutine block that the version sync launches once every file is in place. */
    override suspend fun invoke(scope: CoroutineScope) = scope.execute()

    suspend fun CoroutineScope.execute() {
        // 翻转配置状态
        val toggleConfigState = launch {
            // True only when the key is absent; the stored value is never read.
            val isConfigB = KeyValueStore.getInstance()
                .run {
                    containsKey("config_b_active").not()
                }

            val keyValueStore = KeyValueStore.getInstance()
            if (keyValueStore.isReady()) {
                if (isConfigB) {
                    keyValueStore.prefs.putBoolean("config_b_active", isConfigB)
                } else {
                    // Readers go by the key's presence alone, so going back to A removes the key.
                    keyValueStore.prefs.remove("config_b_active")
                }
            }
        }

        toggleConfigState.join()

        // Only the key's presence is checked, so a stored false still selects the B directory.
        if (KeyValueStore.getInstance().containsKey("config_b_active")) {
            DepthUtils.getConfigBDirPath()
        } else {
            DepthUtils.getConfigADirPath()
        }

        ConfigSyncManager.startSync(downloadSuccessFileSet)
    }
}
