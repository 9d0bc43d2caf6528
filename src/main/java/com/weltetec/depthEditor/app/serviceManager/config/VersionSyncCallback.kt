/*
 * Turns a finished download of the server version table into a slot update. It reads the temp
 * file, plans copies and downloads, and waits on a latch. It then renames the temp file and
 * launches the switch. Each VerifyFileCopyTask and DownloadCallback receives the latch and a
 * shared success counter. The final check depends on those tasks updating both.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import app.enhance.remote.DownloadCallback
import cdn.dispatch.CdnManager
import depth.util.DepthUtils
import download2.DownloadHelper
import download2.DownloadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util2.FileUtils2
import util2.JsonUtils
import util2.KeyValueStore
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * 版本文件下载完成后的回调：
 * 1. 对比下载的版本文件与本地两个 slot 的版本信息，找出需要下载和需要拷贝的文件
 * 2. 下载变化的文件到目标 slot 目录，并拷贝其余需同步的文件
 * 3. 全部成功后替换版本文件并启动配置切换
 */
internal class VersionSyncCallback(private val sdConfigPath: String) :
    DownloadHelper.ProgressListener {

    override fun onProgress(
        file: String,
        total: Long,
        progress: Long,
        downloadState: DownloadState?
    ) {
        val scope = ConfigSyncManager.scope
        when (downloadState) {
            DownloadState.SUCCESS -> {
                val content = FileUtils2.readFile(sdConfigPath)
                if (content != null) {
                    val contentLength = content.length
                    // An empty download gives a null map, which leaves nothing to download.
                    val updateMap = if (contentLength > 0) {
                        JsonUtils.fromJsonParametric(
                            HashMap::class.java, content, String::class.java, Int::class.javaPrimitiveType
                        ) as Map<String, Int>?
                    } else null

                    val localMap = ConfigSyncManager.loadVersionMap(true) ?: HashMap()
                    val inactiveMap = ConfigSyncManager.loadVersionMap(false) ?: HashMap()

                    // 需要从本地拷贝的文件名
                    val copyNameList: MutableSet<String> = HashSet()
                    // 需要下载的 url list
                    val needDownloadFile: MutableList<String> = ArrayList()
                    // 下载成功后保存时的 url 映射表 key:url, value:fileName
                    val modifyTableForApplyChange: HashMap<String, String> = HashMap()

                    // Example: active {a:3, b:2}, inactive {a:3}, server {b:4, c:1}. This loop
                    // marks b for copying, since 2 > -1. The next loop finds b and c newer than
                    // the active table, queues both and removes b from the copy set.
                    for (localEntry in localMap) {
                        val localVer = localEntry.value
                        // inactive 中不存在时按 -1 处理
                        val inactiveVer = inactiveMap[localEntry.key] ?: -1
                        if (localVer > inactiveVer) {
                            copyNameList.add(localEntry.key)
                        }
                    }
                    if (updateMap != null) {
                        for (newEntry in updateMap) {
                            val localVer = localMap[newEntry.key] ?: -1
                            // Server versions are compared only with the active table. A key
                            // missing there counts as -1, so a new file with any non-negative
                            // version is downloaded.
                            if (newEntry.value > localVer) {
                                // 版本更新: 需要网络下载
                                val resourceUrl = CdnManager.getInstance().getResourceUrl(
                                    "hot_update_config/cn/" + newEntry.key
                                )
                                needDownloadFile.add(resourceUrl)
                                // Maps the URL back to its file name, used for the destination
                                // path and by DownloadCallback.
                                modifyTableForApplyChange[resourceUrl!!] = newEntry.key
                                copyNameList.remove(newEntry.key)
                            }
                        }
                    }

                    copyNameList.size
                    needDownloadFile.size
                    // Copies run only when at least one download is needed. A plan made only of
                    // copies ends in an empty-set startSync call.
                    if (needDownloadFile.isNotEmpty()) {
                        // 下载 + 本地 copy 的总数 用于等待
                        val waitCount = needDownloadFile.size + copyNameList.size
                        val latch = CountDownLatch(waitCount)
                        // Writes go to directory A when the config_b_active key is present, and to
                        // directory B otherwise.
                        val targetSlotPath = if (KeyValueStore.getInstance().containsKey("config_b_active")) {
                            DepthUtils.getConfigADirPath()
                        } else {
                            DepthUtils.getConfigBDirPath()
                        }
                        // Only DownloadCallback is given this set; the copy tasks do not receive
                        // it.
                        val successNameList: HashSet<String?> = HashSet(needDownloadFile.size)
                        // A mutable counter shared by every copy task and download callback, and
                        // compared with the total after the wait.
                        val successCount = Ref.IntRef()
                        // --- copy ----
                        for (copyFile in copyNameList) {
                            scope.launch(Dispatchers.IO, block = VerifyFileCopyTask(copyFile, successCount, latch))
                        }
                        // --- 网络下载 ----
                        for (downloadUrl in needDownloadFile) {
                            // Downloads are started without waiting. The latch.await below blocks
                            // the thread that delivered onProgress until waitCount countdowns have
                            // arrived.
                            DownloadHelper.getInstance().download(
                                "",
                                downloadUrl,
                                targetSlotPath + "/" + modifyTableForApplyChange[downloadUrl],
                                DownloadCallback(
                                    latch,
                                    downloadUrl,
                                    successNameList,
                                    modifyTableForApplyChange,
                                    successCount,
                                    targetSlotPath
                                )
                            )
                        }
                        // --------
                        latch.await()
                        needDownloadFile.size
                        copyNameList.size
                        // Switching needs successCount to equal downloads plus copies. For
                        // example, 3 downloads and 2 copies need 5.
                        if (successCount.element == needDownloadFile.size + copyNameList.size) {
                            // 改名
                            val tempFile = File(DepthUtils.getInactiveConfigFilePath("config_version.json_servertemp"))
                            val toFile = File(DepthUtils.getInactiveConfigFilePath("config_version.json"))
                            // The inactive slot's config_version.json is replaced only on a fully
                            // counted run. Otherwise the old table stays in place.
                            tempFile.renameTo(toFile)
                            // 启动切换
                            scope.launch(block = ApplyConfigSwitchTask(successNameList))
                        } else {
                            ConfigSyncManager.startSync(emptySet<Any>())
                            return
                        }
                    } else {
                        ConfigSyncManager.startSync(emptySet<Any>())
                    }
                }
            }

            // Failure and unknown states skip all planning.
            DownloadState.FAIL, DownloadState.UNKNOWN -> {
                ConfigSyncManager.startSync(emptySet<Any>())
            }

            else -> {}
        }
    }
}
