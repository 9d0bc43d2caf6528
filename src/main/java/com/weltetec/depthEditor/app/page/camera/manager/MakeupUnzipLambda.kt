/*
 * Unpacks one makeup zip into unZipOutPath and counts it against the AtomicInteger shared with
 * MakeupConfigManager2.downloadAll. It sets downloadFinished when that count reaches
 * makeupNames.size.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import android.util.Log
import app.beauty.preset.MiscUtils
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupBean
import kotlinx.coroutines.CoroutineScope
import util2.FileUtils2
import java.util.concurrent.atomic.AtomicInteger

// 实现解压逻辑的 lambda 类
class MakeupUnzipLambda(
    private val resZipPath: String,
    private val unZipOutPath: String,
    private val makeupBean: MakeupBean,
    private val downloadedCount: AtomicInteger
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 如果解zip
        val unZIP = FileUtils2.unzipFile(resZipPath, unZipOutPath)
        // A failed unzip is not counted. For example, 30 successes out of 31 leaves
        // downloadFinished false until a later downloadAll counts everything again.
        if (unZIP) {
            MiscUtils.logError("downloadAssetsIfNeed 资源成功下载解压: ", makeupBean.name, "MakeupConfigManager")
            val increment = downloadedCount.incrementAndGet()
            Log.e(
                "MakeupConfigManager",
                "downloadedCount: $increment, size: ${MakeupConfigManager2.makeupNames.size}"
            )
            if (increment == MakeupConfigManager2.makeupNames.size) {
                MakeupConfigManager2.downloadFinished = true
            }
        }
    }
}
