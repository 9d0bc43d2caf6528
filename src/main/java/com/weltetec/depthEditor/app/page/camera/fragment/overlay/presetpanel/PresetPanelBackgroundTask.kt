/*
 * Runs one job chosen by mode. Modes 0, 1 and 2 do nothing; PresetItemClickListener passes mode 0
 * to animatePanelHeight. Mode 3 prunes the home banner list in place against app version, device
 * level, OS level and remote config. Mode 4 reloads the overlay and filter package caches. Any
 * other mode writes the depth-server task list as JSON to its config file.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import android.os.Build
import com.weltetec.depthEditor.app.page.home.HomeBannerConfig
import com.weltetec.depthEditor.app.page.home.bean.HomeBanner
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerTaskManager
import app.context.AppInfo
import device.DeviceCapability
import files.FileUtil
import java.io.File
import app.util3.CommonUtils
import app.beauty.presets.FilterPackageCache
import app.beauty.presets.OverlayCache
import app.toast.ToastUtils
import util2.JsonUtils

internal class PresetPanelBackgroundTask(private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
            }
            1 -> {
            }
            2 -> {
            }
            3 -> {
                // filter home banners
                val banners = HomeBannerConfig.instance.dataList
                banners?.let {
                    // An explicit iterator lets entries be removed during the walk; removing
                    // through the list inside a for loop would risk
                    // ConcurrentModificationException.
                    val it2 = it.iterator()
                    while (it2.hasNext()) {
                        val next = it2.next()
                        // Drops banners that need a newer app version; a null versionCode counts
                        // as 0 and passes.
                        if ((next.versionCode ?: 0) > AppInfo.getVersionCode()) {
                            it2.remove()
                        } else if (
                            (next.supportLevel ?: 0) > DeviceCapability.instance.level()
                        ) {
                            it2.remove()
                        } else if (
                            (next.discardSupportLevel
                                ?: (DeviceCapability.instance.level() + 1))
                                <= DeviceCapability.instance.level()
                        ) {
                            // Reached when the device level is at or above discardSupportLevel. A
                            // null value defaults to level + 1, which never meets the check.
                            // Example: discard level 3 on a level-3 device removes the banner.
                            it2.remove()
                        } else {
                            // A null config skips the summer-banner check and falls through to the
                            // OS checks.
                            val config = ConfigManager2.getInstance().getConfig()
                            if (
                                config != null &&
                                config.hideSummerActivityBanner &&
                                next.id == "Summer Color"
                            ) {
                                it2.remove()
                            } else if (
                                Build.VERSION.SDK_INT <
                                (next.supportSystemVersion ?: 0)
                            ) {
                                // Reached when the API level is below supportSystemVersion; a null
                                // value counts as 0 and passes.
                                it2.remove()
                            } else if (
                                next.id == "Camera Live" &&
                                CommonUtils.isSamsungDevice() &&
                                Build.VERSION.SDK_INT < 28
                            ) {
                                // The "Camera Live" banner is dropped only on Samsung devices
                                // below API 28.
                                it2.remove()
                            } else if (
                                (next.discardVersion
                                    ?: (AppInfo.getVersionCode() + 1))
                                    <= AppInfo.getVersionCode()
                            ) {
                                // Uses the same default pattern as discardSupportLevel. A null
                                // discardVersion keeps the banner; otherwise a banner is removed
                                // once the app version code reaches discardVersion.
                                it2.remove()
                            }
                        }
                    }
                }
            }
            4 -> {
                // Both reloads are passed null and run one after the other on the caller's thread.
                OverlayCache.instance.reloadOverlays(null)
                FilterPackageCache.instance.reloadPackages(null)
            }
            else -> {
                // save depth server tasks to file
                val config =
                    JsonUtils.toJson(DepthServerTaskManager.tasks)
                // Writes nothing when serialization gives null or an empty string, so an existing
                // file is left unchanged.
                if (config != null && config.length != 0) {
                    // An exception while creating or writing the file is caught, and the save is
                    // dropped.
                    try {
                        val path =
                            DepthServerTaskManager.configPath
                        // Creates the file and its parent directories before the first write.
                        if (!File(path).exists()) {
                            FileUtil.createFileWithParents(path)
                        }
                        FileUtil.writeStringAtomically(path, config)
                    } catch (e: Exception) {
                        val width = ToastUtils.maxWidth
                    }
                }
            }
        }
    }
}
