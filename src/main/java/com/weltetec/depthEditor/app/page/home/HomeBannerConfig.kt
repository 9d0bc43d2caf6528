/*
 * Holds the shared ConfigLoader for home banners, which reads home/home_banner_list.json. The
 * companion's initializers run top to bottom: instance first, then filesDirPath, then the init
 * block. So the init block must stay after filesDirPath, which it reads. Copying the bundled
 * home/banner assets is only launched on the instance's scope, so hasLocalFile can still return
 * false before that copy finishes.
 */
package com.weltetec.depthEditor.app.page.home

import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.home.bean.HomeBanner
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader
import util2.FileUtils2
import kotlinx.coroutines.launch
import util.MessageHelper
import java.io.File

class HomeBannerConfig(clazz: Class<HomeBanner>, path: String) : ConfigLoader<HomeBanner>(
    clazz,
    path
) {
    companion object {
        @JvmField
        val instance: HomeBannerConfig = HomeBannerConfig(
            HomeBanner::class.java,
            "home/home_banner_list.json"
        )

        @JvmField
        val filesDirPath: String = MessageHelper.concatStrings(
            App.instance.filesDir.absolutePath,
            File.separator
        )

        @JvmStatic
        fun hasLocalFile(path: String): Boolean {
            return File(
                MessageHelper.appendBoth(StringBuilder(), filesDirPath, path)
            ).exists()
        }

        init {
            // Copies the bundled banner assets into the app's files directory
            instance.scope.launch {
                FileUtils2.copyAssets(
                    App.instance,
                    "home/banner",
                    filesDirPath + "home/banner"
                )
            }
        }
    }
}
