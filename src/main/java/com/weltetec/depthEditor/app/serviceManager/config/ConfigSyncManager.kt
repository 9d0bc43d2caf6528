/*
 * Keeps the configuration version table in sync and reloads configs when files change.
 * downloadVersionFile fetches the server's version table into a temp file next to the inactive
 * slot's table. It hands that path to VersionSyncCallback, which compares it with the two tables
 * from loadVersionMap and may call startSync. startSync then reloads the listed config loaders on
 * the main dispatcher.
 */
package com.weltetec.depthEditor.app.serviceManager.config

import app.context.AssetHelper
import app.newresource.NewResourceConfigManager
import app.newresource.PreloadResourceCallback
import app.page.flare.RunnableDispatcher
import app.promo.coupon.CouponDateUpdater
import app.promo.coupon.HotUpdateCouponConfig
import app.toast.ToastUtils
import cdn.dispatch.CdnManager
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.TemplateDownloadTask
import com.weltetec.depthEditor.app.serviceManager.PromotionConfigListener
import com.weltetec.depthEditor.app.serviceManager.SpringFestivalPromotion
import depth.util.DepthUtils
import download2.DownloadHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import scope.PrjFileHelper
import util2.FileUtils2
import util2.JsonUtils
import util2.KeyValueStore
import java.io.File
import java.util.HashMap

object ConfigSyncManager {
    /**
     * Shared with VersionSyncCallback, which launches its file copy tasks and the config switch
     * task in this scope.
     */
    val scope: CoroutineScope = PrjFileHelper.newMainScope()

    val configAssetDir: String = "hot_update_config/cn"

    /**
     * When true, loadVersionMap ignores any table on disk and reads the bundled asset copy
     * instead.
     */
    var forceNetworkRead: Boolean = false

    /**
     * 读取 active 或 inactive slot 的版本表；文件不存在或强制时改读 apk 内置的版本表
     */
    fun loadVersionMap(bActiveSlot: Boolean): Map<String, Int>? {
        // Both slots fall back to the same asset, so when neither file exists the active and
        // inactive maps are equal.
        val filePath: String =
            if (bActiveSlot) DepthUtils.getConfigFilePath("config_version.json")
            else DepthUtils.getInactiveConfigFilePath("config_version.json")
        val content: String?
        if (File(filePath).exists() && !forceNetworkRead) {
            // 从 SD 卡读取
            content = FileUtils2.readFile(filePath)
        } else {
            // 从 apk 的 asset 读取
            val inputStream = AssetHelper.INSTANCE.open2(
                configAssetDir + "/config_version.json"
            )
            content = if (inputStream != null) FileUtils2.readStream(inputStream) else null
        }
        // The map holds file names mapped to integer versions. An empty file yields null rather
        // than an empty map, and VersionSyncCallback treats null as an empty table.
        val map = if (content!!.isNotEmpty()) {
            JsonUtils.fromJsonParametric(
                HashMap::class.java, content, String::class.java, Int::class.javaPrimitiveType
            ) as Map<String, Int>?
        } else null
        return map
    }

    /**
     * 下载服务器版本文件到 config_version.json_servertemp，完成后由 VersionSyncCallback 处理
     */
    fun downloadVersionFile() {
        // Nothing is fetched until the asset_data_copied key has been stored.
        if (!KeyValueStore.getInstance().containsKey("asset_data_copied")) return

        val url =
            CdnManager.getInstance().getResourceUrl("hot_update_config/cn/config_version.json")
        val path: String =
            DepthUtils.getInactiveConfigFilePath("config_version.json_servertemp")
        // The same path is given to VersionSyncCallback so it can read the finished download.
        DownloadHelper.getInstance().download("", url, path, VersionSyncCallback(path))
    }

    /**
     * 有文件变化时在主线程重新加载各配置
     */
    fun startSync(changedFileNameList: Set<*>) {
        // An empty set launches nothing and returns at once.
        if (changedFileNameList.isNotEmpty()) {
            // The loaders are called one after another inside a single coroutine, in the order
            // written.
            scope.launch(Dispatchers.Main) {
                val configManager = ConfigManager2.getInstance()
                configManager.loadData(
                    null,
                    RunnableDispatcher(
                        configManager,
                        21
                    )
                )
                NewResourceConfigManager.loadDataListWithTask(
                    PreloadResourceCallback(),
                    TemplateDownloadTask(2)
                )
                // ---- coupon update ----
                HotUpdateCouponConfig.instance.loadData(
                    CouponDateUpdater()
                )
                NewYearPromotionConfig.instance.loadData(
                    PromotionInfoCallback()
                )
                ChristmasPromo.loadData(
                    ChristmasPromoDateHandler()
                )
                // ---- promotion ----
                PromotionConfig.loadData(
                    PromotionDateUpdater()
                )
                NewYearPromo.loadData(
                    NewYearPromoDateHandler()
                )
                SpringFestivalPromo.loadData(
                    SpringFestivalPromoDateHandler()
                )
                SpringFestivalPromotion.loadData(
                    PromotionConfigListener()
                )

                val maxWidth = ToastUtils.maxWidth
            }
        }
    }
}
