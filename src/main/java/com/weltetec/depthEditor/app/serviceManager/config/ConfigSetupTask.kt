/*
 * Prepares configuration directories A and B under the app's files directory by copying the
 * bundled config assets into each concurrently, then records the copy in the key-value store and
 * has ConfigSyncManager download the version file on the main dispatcher. Both copies start
 * together in the caller's scope, and the later steps run only if both report true.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import app.dispatch6.CommonUtils
import depth.util.DepthUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util2.FileUtils2
import util2.KeyValueStore
import java.io.File

class ConfigSetupTask() {

    suspend fun CoroutineScope.execute() {
        // Task 1: 初始化配置目录 A
        val initConfigA = async {
            // The directory is assigned only when DepthUtils holds none yet, so a directory set
            // earlier is kept.
            if (DepthUtils.configADir == null) {
                DepthUtils.configADir = File(CommonUtils.baseContext!!.filesDir, "config_A")
            }
            val configADir = DepthUtils.configADir!!
            if (!configADir.exists()) {
                configADir.mkdir()
            }
            FileUtils2.copyAssets(CommonUtils.baseContext, ConfigSyncManager.configAssetDir, configADir.path)
        }

        // Task 2: 初始化配置目录 B
        val initConfigB = async {
            if (DepthUtils.configBDir == null) {
                DepthUtils.configBDir = File(CommonUtils.baseContext!!.filesDir, "config_B")
            }
            val configBDir = DepthUtils.configBDir!!
            if (!configBDir.exists()) {
                configBDir.mkdir()
            }
            FileUtils2.copyAssets(CommonUtils.baseContext, ConfigSyncManager.configAssetDir, configBDir.path)
        }

        // A is awaited first; if it fails, the method returns without awaiting B, although B's
        // async keeps running in the scope.
        val initA = initConfigA.await();
        if (!initA) {
            return;
        }

        val initB = initConfigB.await();
        if (!initB) {
            return;
        }

        // Task 3: 标记资源拷贝完成
        val markAssetCopyDone = launch {
            ConfigSyncManager.forceNetworkRead = false
            val keyValueStore = KeyValueStore.getInstance()
            // When the store is not ready the flag is not written, yet the version download below
            // still runs.
            if (keyValueStore.isReady()) {
                keyValueStore.prefs.putBoolean("asset_data_copied", true)
            }
        }
        markAssetCopyDone.join()

        // Task 4: 下载版本文件
        withContext(Dispatchers.Main) {
            ConfigSyncManager.downloadVersionFile()
        }
    }
}
