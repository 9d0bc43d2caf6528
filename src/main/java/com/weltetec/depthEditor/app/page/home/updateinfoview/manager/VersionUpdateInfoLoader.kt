/*
 * Loads the bundled version update list. It reads an asset file as text and deserializes it into a
 * list of VersionUpdateInfo. It then switches to the main thread, where the nested applier stores
 * the list in VersionUpdateInfoCache, clears the loading flag and passes the list to the optional
 * consumer. On any exception, only the loading flag is cleared.
 */
package com.weltetec.depthEditor.app.page.home.updateinfoview.manager

import app.context.AppInfo
import app.context.AssetHelper
import com.weltetec.depthEditor.app.page.home.updateinfoview.bean.VersionUpdateInfo
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pool.Consumer
import util2.FileUtils2
import util2.JsonUtils

internal class VersionUpdateInfoLoader(private val consumer: Consumer<ArrayList<VersionUpdateInfo>>?) {
    // Reads the bundled version update list and hands it over on the main thread.
    suspend fun load() {
        try {
            val context = AppInfo.getAppContext()
            var text: String? = null
            var `is`: InputStream?
            `is` = AssetHelper.INSTANCE.open2("config/home/version_update_info_config_cn.json")
            // If the asset can't be opened, text stays null and is still handed to the
            // deserializer.
            if (`is` != null) {
                text = FileUtils2.readStream(`is`)
            }
            @Suppress("UNCHECKED_CAST")
            val tempList = JsonUtils.deserialize(
                ArrayList::class.java,
                text,
                VersionUpdateInfo::class.java
            ) as ArrayList<VersionUpdateInfo>
            // load suspends until the cache write and the consumer callback have run on the main
            // thread.
            withContext(Dispatchers.Main) {
                VersionUpdateInfoApplier(tempList, consumer).applyResult()
            }
        } catch (e: Exception) {
            // The cached list is left untouched, so an earlier successful result stays in place.
            VersionUpdateInfoCache.isLoading = false
        }
    }

    private class VersionUpdateInfoApplier(
        private val tempList: ArrayList<VersionUpdateInfo>,
        private val consumer: Consumer<ArrayList<VersionUpdateInfo>>?,
    ) {
        /**
         * The list is stored before the flag is cleared and the consumer is called, so a consumer
         * reading the cache sees the new list; the consumer receives that same cached list.
         */
        fun applyResult() {
            VersionUpdateInfoCache.versionUpdateInfos = tempList
            VersionUpdateInfoCache.isLoading = false
            if (consumer != null) {
                consumer.accept(VersionUpdateInfoCache.versionUpdateInfos)
            }
        }
    }
}
