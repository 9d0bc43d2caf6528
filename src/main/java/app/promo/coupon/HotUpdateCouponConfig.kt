/*
 * Loads coupon info from a config path and decides whether the coupon is hidden. It is hidden when
 * there is no data, the coupon is inactive or the feature flag reports unlocked. It is also hidden
 * when the server-adjusted time falls outside the open window between the shared start and end
 * times.
 */
package app.promo.coupon

import app.context.DateUtils2
import app.preference.PreferenceStore
import com.weltetec.depthEditor.app.page.purchase.HotUpdateCouponInfo
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader
import com.weltetec.depthEditor.app.serviceManager.config.ServerTimeSync
import java.util.Date

class HotUpdateCouponConfig(clazz: Class<HotUpdateCouponInfo>, path: String) : ConfigLoader<HotUpdateCouponInfo>(clazz, path) {

    fun isHidden(): Boolean {
        return data?.let { couponInfo ->
            if (!couponInfo.isCouponActive || PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
                return true
            }
            // Adds the server time offset so the window is checked against server time rather than
            // the device clock.
            val currentTime = Date(System.currentTimeMillis() + ServerTimeSync.timeOffset)
            // Both ends are exclusive: a time equal to startTime or endTime counts as hidden.
            return !currentTime.before(endTime) || !currentTime.after(startTime)
        } ?: true
    }

    companion object {
        val instance = HotUpdateCouponConfig(HotUpdateCouponInfo::class.java, "purchase/2024_nationalday_config.json")
        var startTime: Date = DateUtils2.parseDate("2024-10-01-00:00:00", "yyyy-MM-dd-HH:mm:ss")
        var endTime: Date = DateUtils2.parseDate("2024-10-08-00:00:00", "yyyy-MM-dd-HH:mm:ss")
    }
}
