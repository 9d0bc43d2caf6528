/*
 * Keeps the parsed cosmetic groups and makes sure every name in makeupNames has its resource
 * unpacked under filesDir/makeup. downloadAll resolves each name to a bean through findBeanByName,
 * then does one of three things: counts it as ready, unzips a zip already on disk, or launches
 * MakeupDownloadLambda to fetch it. All of these paths share one AtomicInteger, and
 * downloadFinished turns true only when that counter reaches makeupNames.size. For that reason
 * cosmeticGroups must be filled first, which cosmeticConfigLoadLambda does.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import android.util.Log
import app.beauty.preset.MiscUtils
import app.context.ShaderFilters
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.CosmeticGroup
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupBean
import dispatch.DeviceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import launcher.CoroutineLauncher
import scope.PrjFileHelper
import util2.FileUtils2
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

object MakeupConfigManager2 {

    /**
     * Once this is true, downloadAll returns immediately. MakeupUnzipLambda can also set it
     * through the shared counter.
     */
    var downloadFinished = false

    val makeupDir = File(App.instance.filesDir, "makeup")


    @JvmField
    val downloadScope: CoroutineScope =
        PrjFileHelper.newCoroutineScope(DeviceUtils.createJob() + kotlinx.coroutines.Dispatchers.Default)


    val cosmeticGroups = ArrayList<CosmeticGroup>()

    /**
     * This list has 31 names, and its size is the target that every counter check compares
     * against.
     */
    val makeupNames = listOf(
        "blush_diamond",
        "lipstick_plain",
        "lipstick_texture_matte",
        "shading_10",
        "eyemazing_11",
        "highlight_02",
        "eyesliner_plain",
        "blush_08",
        "lipstick_bronze",
        "shading_17",
        "eyemazing_14",
        "highlight_25",
        "eyesliner_jing",
        "eyeshadow_water",
        "blush_cateye",
        "lipstick_ai",
        "shading_plain",
        "shading_diamond",
        "highlight_01",
        "eyeshadow_01",
        "blush_18",
        "eyemazing_16",
        "blush_04",
        "lipstick_abkdsh",
        "lipstick_texture_abkdsh",
        "shading_abkdsh",
        "blush_abkdsh",
        "eyebrow_abkdsh",
        "lens_abkdsh",
        "eyeshadow_02",
        "eyesliner_water"
    )

    /**
     * Returns when the loop ends, not when the launched downloads finish. The counter is local to
     * each call, so a later call rechecks every name, and items already on disk count again.
     */
    internal suspend fun downloadAll() {
        if (downloadFinished) {
            return
        }
        // 初始化计数器
        val downloadedCount = AtomicInteger(0)

        val parentFile = makeupDir.path

        makeupNames.forEach {
            val findBeanByName = findBeanByName(it)
            if (findBeanByName != null) {
                if (!findBeanByName.resource.isNullOrEmpty()) {
                    val resUrl =
                        ShaderFilters.decryptString("makeup/${findBeanByName.resource}")
                    // If concat joins its parts, a resource "a.zip" gives resZipPath
                    // <makeupDir>/a.zip, unzippedFolder <makeupDir>/a, and unZipOutPath
                    // <makeupDir>. The replace call removes every ".zip", not only the suffix.
                    val resZipPath =
                        CameraUtils.concat(parentFile, "/", findBeanByName.resource)
                    // 解压到父级
                    val unzippedFolder = resZipPath.replace(".zip", "")
                    val unZipOutPath = File(resZipPath).parent

                    // An unpacked folder counts as done without touching the zip. return@forEach
                    // skips only to the next name; it does not leave downloadAll.
                    if (FileUtils2.isPathUsable(unzippedFolder)) {
                        MiscUtils.logError("downloadAssetsIfNeed 资源已经下载: ", findBeanByName.name, "MakeupConfigManager")
                        Log.e(
                            "MakeupConfigManager",
                            "downloadAssetsIfNeed 资源成功下载解压: ${findBeanByName.name}"
                        )
                        val increment = downloadedCount.incrementAndGet()
                        Log.e(
                            "MakeupConfigManager",
                            "downloadedCount: $increment, size: ${makeupNames.size}"
                        )
                        if (increment == makeupNames.size) {
                            downloadFinished = true
                        }
                        return@forEach
                    }
                    // 判断是否下载了 zip
                    if (!FileUtils2.isPathUsable(resZipPath)) {
                        Log.e(
                            "MakeupConfigManager",
                            "downloadAssetsIfNeed zip没有下载: ${findBeanByName.name}" + ",resUrl:" + resUrl
                        )
                        // The download starts on the main dispatcher and is not awaited. The
                        // counter object is handed on, so work that finishes after this call can
                        // count against the same total.
                        CoroutineLauncher.launch(
                            Dispatchers.Main,
                            MakeupDownloadLambda(
                                resUrl,
                                resZipPath,
                                unZipOutPath,
                                findBeanByName,
                                downloadedCount
                            )
                        )
                    } else {
                        Log.e(
                            "MakeupConfigManager",
                            "downloadAssetsIfNeed zip已经下载: ${findBeanByName.name}"
                        )
                        // The unzip runs here on the caller's context. A failed unzip adds nothing
                        // to the counter, so downloadFinished stays false for this run.
                        if (FileUtils2.unzipFile(resZipPath, unZipOutPath)) {
                            Log.e(
                                "MakeupConfigManager",
                                "downloadAssetsIfNeed 资源成功下载解压: ${findBeanByName.name}"
                            )
                            val increment = downloadedCount.incrementAndGet()
                            Log.e(
                                "MakeupConfigManager",
                                "downloadedCount: $increment, size: ${makeupNames.size}"
                            )
                            if (increment == makeupNames.size) {
                                downloadFinished = true
                            }
                        }
                    }
                } else {
                    // A bean with no resource needs no files, so it counts as done immediately.
                    Log.e(
                        "MakeupConfigManager",
                        "downloadAssetsIfNeed 没有下载资源: ${findBeanByName.name}"
                    )
                    val increment = downloadedCount.incrementAndGet()
                    Log.e(
                        "MakeupConfigManager",
                        "downloadedCount: $increment, size: ${makeupNames.size}"
                    )
                    Log.e(
                        "MakeupConfigManager",
                        "downloadAssetsIfNeed 资源成功下载解压: ${findBeanByName.name}"
                    )
                    if (increment == makeupNames.size) {
                        downloadFinished = true
                    }
                }
            } else {

                // A name missing from cosmeticGroups never increments the counter, so
                // downloadFinished cannot become true in this call.
                Log.e("MakeupConfigManager", "downloadAssetsIfNeed:3 ")
            }

        }
    }

    /**
     * Flattens every group's makeupBeans and returns instanceCopy() of the first bean with this
     * name. Duplicate names resolve to the earliest group, and the result is null when nothing
     * matches.
     */
    fun findBeanByName(name: String): MakeupBean? {
        val allItems = arrayListOf<MakeupBean>()
        cosmeticGroups.forEach { group ->
            allItems.addAll(group.makeupBeans)
        }
        return allItems.find { it.name == name }?.instanceCopy()
    }

    /**
     * For example, "lens" gives <filesDir>/makeup/lens/, with a trailing separator so a file name
     * can be appended directly.
     */
    fun getMakeupResDir(resDir: String): String {
        val sb = StringBuilder()
        sb.append(makeupDir)
        sb.append(File.separator)
        sb.append(resDir)
        sb.append(File.separator)
        val makeupResDir = sb.toString()
        MiscUtils.logError("getMakeupResDir: ", makeupResDir, "MakeupConfigManager")
        return makeupResDir
    }

}
