/*
 * Wraps one makeup zip download as a suspend lambda for CoroutineLauncher. invoke asks
 * DownloadHelper to fetch resUrl into resZipPath, and passes a MakeupDownloadCallback that carries
 * the unzip target, the bean and the counter shared with MakeupConfigManager2.downloadAll.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupBean
import download2.DownloadHelper
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicInteger

// 下载妆容资源 zip 的 lambda 类
class MakeupDownloadLambda(
    private val resUrl: String,
    private val resZipPath: String,
    private val unZipOutPath: String,
    private val makeupBean: MakeupBean,
    private val downloadedCount: AtomicInteger
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        DownloadHelper.getInstance().download(
            "",
            resUrl,
            resZipPath,
            MakeupDownloadCallback(resZipPath, unZipOutPath, makeupBean, downloadedCount)
        )
    }
}
