/*
 * Binds RemoteConfigLoader to BannerInfo and a JSON path, with one shared instance held in the
 * companion.
 */
package purchase

import com.weltetec.depthEditor.app.page.purchase.banner.BannerInfo
import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader

class PurchaseBannerConfig(
    type: Class<BannerInfo>?,
    feature: String?
) : RemoteConfigLoader<BannerInfo>(type, feature) {
    companion object {
        @JvmField
        val CONFIG: PurchaseBannerConfig = PurchaseBannerConfig(
            BannerInfo::class.java,
            "config/purchase_banner_info.json"
        )
    }
}
